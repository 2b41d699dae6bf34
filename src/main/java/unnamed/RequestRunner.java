/*
 * A Runnable that, when run, wraps its MenuItem in a FlaggedValue and puts both on the AppManager
 * queue; the canvas argument is not kept.
 */
package unnamed;

final class RequestRunner implements Runnable {
    private final MenuItem request;
    
    RequestRunner(PuzzleCanvas canvas, MenuItem request) {
        this.request = request;
    }

    public final void run() {
        AppManager m = AppManager.getInstance();

        m.getQueue().enqueue(this.request, new FlaggedValue(this.request));
    }
}
