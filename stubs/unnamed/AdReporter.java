/*
 * Stand-in for the ad network's SDK reporter: nothing to report, so flush does nothing.
 */
package unnamed;

final class AdReporter {
    static AdReporter reporterOf(AdReporter r) {
        return r;
    }

    void flush() {
    }
}
