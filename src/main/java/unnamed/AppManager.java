/*
 * Owns the single AppManager: init builds it, shows the game canvas and starts its thread, which
 * repaints the current screen without layout every 50 ms until shutdown sets finished. setScreen
 * and refresh paint with layout. Every paint happens under the GameMidlet lock that key and
 * pointer handling also take, so a screen is never painted while it handles input. The flush to
 * the display runs after the lock is released.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the current screen on the game canvas: lays it out and paints it on request, and paints
 * it again every 50 ms so that moving sprites show, until shutdown.
 */
public final class AppManager implements Runnable {
    static final Object monitor = new Object();
    /**
     * Set once by init; getInstance returns null before that.
     */
    private static AppManager instance;

    private final MIDlet midlet;
    final GameMidlet midp;
    private BaseScreen current;
    boolean finished;
    private boolean inputActive;

    private AppManager(MIDlet midlet) {
        this.midlet = midlet;
        midp = new GameMidlet(midlet);
    }

    /**
     * The instance is assigned before the thread starts, because run and the screens reach it
     * through getInstance.
     */
    public static void init(MIDlet midlet) {
        instance = new AppManager(midlet);
        GameMidlet.display.setCurrent(GameMidlet.getCanvas(instance.midp));
        new Thread(instance).start();
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * A null target is ignored, so callers need not check for one.
     */
    static void applyText(InputWidget target, String text) {
        if (target != null) {
            target.setText(text);
        }
    }

    public void shutdown() {
        // The loop checks this flag once per pass, so the thread ends after at most one more paint
        // and 50 ms sleep.
        finished = true;
        midlet.notifyDestroyed();
    }

    int getScreenWidth() {
        return Device.screenWidth;
    }

    int getScreenHeight() {
        return Device.screenHeight;
    }

    AppManager getQueue() {
        return this;
    }

    /**
     * Hands a chosen menu item its value.
     */
    void enqueue(MenuItem item, FlaggedValue value) {
        item.onAttach(value);
    }

    void setInputActive(boolean active) {
        inputActive = active;
    }

    BaseScreen getCurrentScreen() {
        return current;
    }

    void postRequest(Runnable request) {
        TaskRunner.submitTask(request);
    }

    /**
     * Makes the screen current on the game canvas, painted at once when asked.
     */
    void setScreen(BaseScreen screen, boolean paint) {
        current = screen;
        GameMidlet.display.setCurrent(GameMidlet.getCanvas(midp));
        if (paint) {
            refresh();
        }
    }

    /**
     * Lays out and paints the current screen into the canvas's buffer, then shows it; the
     * showing waits for the event thread, so it happens outside the UI lock.
     */
    public void refresh() {
        paint(true);
    }

    private void paint(boolean layout) {
        // The canvas is taken before the lock because flushGraphics is called after the lock is
        // released.
        PuzzleCanvas canvas = (PuzzleCanvas) GameMidlet.getCanvas(midp);
        synchronized (GameMidlet.getLock()) {
            if (current == null) {
                return;
            }
            Graphics g = canvas.getGraphics();
            // Resets the clip to the whole display, since an earlier paint may have left it
            // narrowed to one item.
            g.setClip(0, 0, Device.screenWidth, Device.screenHeight);
            if (layout) {
                current.doLayout();
            }
            current.paintComponent(new Graphics2(g));
        }
        canvas.flushGraphics();
    }

    public void run() {
        while (!finished) {
            try {
                paint(false);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }
}
