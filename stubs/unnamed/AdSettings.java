/*
 * Stand-in for the ad network's SDK settings. Ad links start with the system property ad.link
 * (default http://localhost:8080/ad).
 */
package unnamed;

final class AdSettings {
    static final String appId = "puzzle";
    static final String adType = "banner";

    private static int count;

    /** A new ad's link: the ad.link base plus a running count that tells ads apart. */
    static synchronized String nextLink() {
        return System.getProperty("ad.link", "http://localhost:8080/ad") + "?n=" + (++count);
    }
}
