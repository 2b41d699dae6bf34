/*
 * A background thread that runs one ad fetch for an AdLoader, setting the loader status to 2 for a
 * fast fetch or 1 otherwise.
 */
package unnamed;

final class LoaderThread extends Thread {
    private final boolean fast;
    private final AdLoader loader;

    LoaderThread(AdLoader loader, boolean fast) {
        this.loader = loader;
        this.fast = fast;
    }

    public final void run() {
        try {
            if (!this.fast) {
            	AdLoader.setStatus(this.loader, 1);
            } else {
            	AdLoader.setStatus(this.loader, 2);
            }
            AdLoader.fetch(this.loader, this.fast);
        } catch (Exception e) {
            // On any exception it sets failure code 1 and calls wakeLoader, so the thread waiting
            // in SplashCanvas.load can stop waiting.
            e.printStackTrace();
            // An error occurred while fetching.
            // Cleanup and report error.
            //
            AdLoader.setFailure(this.loader, 1);
            SplashCanvas.wakeLoader();
        }
    }

}
