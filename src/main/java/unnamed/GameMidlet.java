/*
 * The lcdui side of the toolkit. The constructor takes the MIDlet's Display and makes the
 * full-screen game canvas. The static handlers are called from the canvas: each one takes the
 * shared lock and passes the event to the screen that AppManager holds, doing nothing when no
 * screen is set. The same lock guards AppManager's painting.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDP side of the toolkit: draws on lcdui Graphics, owns the game canvas on the MIDlet's
 * display and hands the canvas's keys and pointer to the current screen under the UI lock.
 */
final class GameMidlet extends GraphicsBackend {
    /**
     * Static and set by the constructor; AppManager uses it to make the canvas current.
     */
    static Display display;
    static Command okCommand = new Command("OK", Command.OK, 1);
    /**
     * The shared lock that keeps input handling and painting from running at the same time.
     */
    private static final Object LOCK = new Object();

    private final PuzzleCanvas canvas;
    /** The text box shown for text entry, while it is shown. */
    TextBox textBox;
    /** The input that gets the text box's text. */
    InputWidget textTarget;

    GameMidlet(MIDlet midlet) {
        display = Display.getDisplay(midlet);
        canvas = new PuzzleCanvas(this);
        // Full-screen mode hides the platform's title and command area.
        canvas.setFullScreenMode(true);
    }

    static Object getLock() {
        return LOCK;
    }

    static Displayable getCanvas(GameMidlet midp) {
        return midp.canvas;
    }

    BaseScreen getScreen() {
        return AppManager.getInstance().getCurrentScreen();
    }

    static void keyPressed(GameMidlet midp, int code) {
        synchronized (LOCK) {
            if (midp.getScreen() != null) {
                midp.getScreen().handleKeyPressed(code);
            }
        }
    }

    static void keyReleased(GameMidlet midp, int code) {
        synchronized (LOCK) {
            if (midp.getScreen() != null) {
                midp.getScreen().handleKeyReleased(code);
            }
        }
    }

    static void pointerPressed(GameMidlet midp, int x, int y) {
        synchronized (LOCK) {
            if (midp.getScreen() != null) {
                midp.getScreen().handlePointerPressed(x, y);
            }
        }
    }

    static void pointerDragged(GameMidlet midp, int x, int y) {
        synchronized (LOCK) {
            if (midp.getScreen() != null) {
                midp.getScreen().handlePointerDragged(x, y);
            }
        }
    }

    static void pointerReleased(GameMidlet midp, int x, int y) {
        synchronized (LOCK) {
            if (midp.getScreen() != null) {
                midp.getScreen().handlePointerReleased(x, y);
            }
        }
    }

    static void sizeChanged(GameMidlet midp, int width, int height) {
        // Lays out and repaints the current screen for the new size.
        AppManager.getInstance().refresh();
    }

    /**
     * Nothing happens on hide; the repaint thread keeps running.
     */
    static void hideCanvas(GameMidlet midp) {
    }

    static void showCanvas(GameMidlet midp) {
        // Repaints with layout when the canvas comes back.
        AppManager.getInstance().refresh();
    }
}
