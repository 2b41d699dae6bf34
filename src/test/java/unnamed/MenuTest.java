/*
 * Exercises the soft-key menu of the game area and the scrolling text panes it opens. Each test
 * starts a fresh MIDlet, waits for the first shuffle and keeps the game area, whose active pane
 * shows which screen is up. choose opens the menu, moves with down or up keys, then presses FIRE.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import MelnoVio.ApplicationMidlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    private ApplicationMidlet midlet;
    private Container area;

    @Before
    public void start() throws Exception {
        midlet = Emulator.start();
        Boards.shuffled();
        area = ApplicationMidlet.gameView.gameArea;
    }

    @After
    public void stop() throws Exception {
        Emulator.stop(midlet);
    }

    /** Opens the menu with the left soft key and activates the entry that many steps down. */
    private static void choose(int steps) throws Exception {
        Emulator.key(-6);
        // Positive steps press down and negative steps press up, counted from the entry selected
        // when the menu opens.
        for (int i = 0; i < Math.abs(steps); i++) {
            Emulator.key(steps > 0 ? -2 : -1);
        }
        Emulator.key(-5);
    }

    @Test
    public void theSoftKeyMenuResetsSkipsAndOpensPanesThatBackCloses() throws Exception {
        Emulator.key(-6);
        assertTrue(area.getActivePane() instanceof Screen);
        Emulator.key(-6);
        assertSame(area.getBoard(), area.getActivePane());

        PuzzleItem item = area.getBoard().getCurrentItem();
        // Checks that the first entry leaves a shuffled, unfinished board after prepare.
        item.prepare();
        choose(0);
        assertSame(area.getBoard(), area.getActivePane());
        assertFalse(item.isFinished());

        choose(1);
        assertNotSame(item, area.getBoard().getCurrentItem());
        assertEquals(2, ApplicationMidlet.gameView.getLevel());

        choose(2);
        assertTrue(area.getActivePane() instanceof HelpScreen);
        Emulator.key(-7);
        assertSame(area.getBoard(), area.getActivePane());
        // Three steps up from the first entry reach About, so the menu wraps from its top to its
        // bottom.
        choose(-3);
        assertTrue(area.getActivePane() instanceof AboutScreen);
        Emulator.key(-7);
        choose(-2);
        assertTrue(area.getActivePane() instanceof InfoDialog);
    }

    private static int[] render(ListItem pane) {
        Image image = Image.createImage(Device.screenWidth, Device.screenHeight);
        // Paints the pane alone into a screen-sized offscreen image so two states can be compared
        // pixel by pixel.
        pane.paint(new Graphics2(image.getGraphics()));
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    @Test
    public void infoScrollsByKeysAndByDragging() throws Exception {
        choose(-2);
        ListItem info = area.getActivePane();
        int[] top = render(info);
        Emulator.key(-2);
        assertFalse(Arrays.equals(top, render(info)));
        Emulator.key(-1);
        assertTrue(Arrays.equals(top, render(info)));

        // Two drag events scroll once: below the middle of the area down, above it up.
        int x = area.getAbsX() + 20;
        // Points 10 pixels below and above the middle of the area choose scrolling down and up.
        int below = area.getAbsY() + area.getHeight() / 2 + 10;
        int above = area.getAbsY() + area.getHeight() / 2 - 10;
        // Calls the pointer handlers directly, on the test thread, instead of going through the
        // emulator's event queue.
        GameMidlet midp = AppManager.getInstance().midp;
        GameMidlet.pointerPressed(midp, x, below);
        GameMidlet.pointerDragged(midp, x, below);
        GameMidlet.pointerDragged(midp, x, below);
        assertFalse(Arrays.equals(top, render(info)));
        GameMidlet.pointerDragged(midp, x, above);
        GameMidlet.pointerDragged(midp, x, above);
        GameMidlet.pointerReleased(midp, x, above);
        assertTrue(Arrays.equals(top, render(info)));
    }

    @Test
    public void paneTextBreaksOnlyAfterAMarkerAndMayBeEmpty() throws Exception {
        ScrollText text = new ScrollText();
        text.setSize(Device.screenWidth - 20, 100);
        // lines is private, so reflection reads the broken lines straight from the object.
        Field lines = ScrollText.class.getDeclaredField("lines");
        lines.setAccessible(true);
        // Only '!' breaks: 'aa !bb c' gives 'aa' and 'bb c', and the space before 'c' stays inside
        // the line.
        text.setText("aa !bb c");
        assertArrayEquals(new String[] { "aa", "bb c" }, (String[]) lines.get(text));
        text.setText("");
        // Scrolling an empty text must not fail and leaves zero lines.
        text.scrollDown();
        assertEquals(0, ((String[]) lines.get(text)).length);
    }
}
