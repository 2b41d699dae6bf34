/*
 * Runs once per selection: it sleeps 1.5 seconds, shuffles the screen's current puzzle item and
 * refreshes the game. An interrupt only cuts the wait short.
 */
package unnamed;

/**
 * Shows a newly selected picture whole for a moment, then shuffles it.
 */
final class SelectionThread extends Thread {
    private final PuzzleScreen screen;

    SelectionThread(PuzzleScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            sleep(1500);
        } catch (InterruptedException e) {
        }
        PuzzleScreen.getCurrent(screen).shuffle();
        screen.getGame().refresh();
    }
}
