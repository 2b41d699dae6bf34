/*
 * Applies stored layout values to a screen's items each time focus is queried, then detaches
 * itself once a delay has passed. isFocusable() does the work: in state 2 it copies x, y, width
 * and height from settings onto every non-null item and repaints. Once delayMillis have elapsed,
 * it marks the screen busy, removes itself from the base screen and sets finished with notify().
 * run() waits in 50 ms steps until finished is set, by that path or by cancel(), so a thread
 * running it ends soon after.
 */
package unnamed;

import java.util.Vector;

final class DelayedUpdate implements Renderable, Runnable
{
    /**
     * Picks the branch in isFocusable(); the constructor sets it to 2.
     */
    private int state;
    private long startTime;
    private Screen screen;
    /**
     * Indexed as [property][item]: row 0 holds x, row 1 y, row 2 width and row 3 height, with one
     * column per item index of the screen.
     */
    private Setting[][] settings;
    private int delayMillis;
    private boolean started = false;
    private boolean finished = false;

    public DelayedUpdate(Screen screen, int delayMillis, Setting[][] settings) {
        // The delay counts from construction, not from the first focus query.
        startTime = System.currentTimeMillis();
        state = 2;
        this.delayMillis = delayMillis;
        this.screen = screen;
        this.settings = settings;
    }

    public final boolean isFocusable() {
        switch (state) {
            case 2:
                int nItems = screen.getItemCount();
                for (int i = 0; i < nItems; i++)
                {
                    ListItem listItem;
                    if ((listItem = screen.getItem(i)) != null) {
                        // Null items are skipped, but each row must still have an entry for every
                        // index below getItemCount().
                        listItem.setX(settings[0][i].getValue());
                        listItem.setY(settings[1][i].getValue());
                        listItem.setWidth(settings[2][i].getValue());
                        listItem.setHeight(settings[3][i].getValue());
                    }
                }

                screen.repaint();

                // Example: with delayMillis 500 and construction at 1000 ms, the first query at or
                // after 1500 ms finishes; earlier queries only reapply the layout.
                if (System.currentTimeMillis() - startTime >= delayMillis)
                {
                    Screen.setBusy(true);
                    BaseScreen base = screen.getBaseScreen();

                    base.removeRenderable(this);
                    base.invalidate();

                    synchronized (this)
                    {
                        finished = true;
                        notify();
                    }

                }

                // State 2 leaves the switch and reports false.
                break;

            default:
                if (!started) {
                    ((ScreenPair) null).setPair(null, null);
                    ((ScreenPair) null).onEnter();
                    // The started flag makes sure this object joins the screen's pending list only
                    // once, and the list is created on first use.
                    started = true;
                    if (Screen.getPending(screen) == null) {
                        Screen.setPending(screen, new Vector());
                    }
                    Screen.getPending(screen).addElement(this);
                }

                boolean focusable;
                if (!(focusable = ((ScreenPair) null).isFocusable())) {
                    // The entry leaves the pending list before cancel(), which checks whether that
                    // list is now empty.
                    Screen.getPending(screen).removeElement(this);
                    cancel();
                }

                return focusable;
        }
        return false;
    }

    public final void cancel() {
        ((BaseScreen) null).releaseRenderable(this);
        ((ListItem) null).setScreen(null);
        screen.setSelection(null, null, false);
        ((ScreenPair) null).clearPair();
        if (Screen.getPending(screen).size() == 0) {
            ((BaseScreen) null).invalidate();
        }

        synchronized (this) {
            finished = true;
            notify();
        }
    }

    public final void paint(Graphics2 g) {
        // State 2 has no screen pair to paint; the screen repaints the items it moved.
        if (state != 2) {
            ((ScreenPair) null).paint(g);
        }
    }

    public final void run()
    {
        while (true)
        {
            // Read without the lock; the timed wait limits how long a missed notify can hold the
            // loop.
            if (finished)
            {
                break;
            }

            try
            {
                synchronized (this)
                {
                    wait(50L);
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt is only printed and the loop goes on, so only finished ends it.
                e.printStackTrace();
            }
        }
    }
}
