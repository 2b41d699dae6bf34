/*
 * Checks what survives a restart. Each test plays, ends the MIDlet, then starts it again with
 * freshStore false, so the in-memory record stores of the first run are read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import MelnoVio.ApplicationMidlet;

import org.junit.After;
import org.junit.Test;

public class ResumeTest {
    private ApplicationMidlet midlet;

    @After
    public void stop() throws Exception {
        Emulator.stop(midlet);
    }

    private static void finished() throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return AppManager.getInstance().finished;
            }
        }));
    }

    @Test
    public void backOnTheBoardSavesThePictureTilesAndLevelForTheNextStart() throws Exception {
        midlet = Emulator.start();
        Boards.shuffled();
        // Skipping moves to the second picture at level 2, which the restart must bring back
        // instead of the first.
        Boards.board().skip();
        PuzzleItem item = Boards.shuffled();
        Boards.arrange(item, Boards.GAP_IN_THE_MIDDLE);
        Emulator.key(-1);
        int[] cells = Boards.cells(item);
        // Back on the board ends the MIDlet, and finished waits for that before the second start.
        Emulator.key(-7);
        finished();

        midlet = Emulator.start("ApplicationMidlet.jad", false);
        item = Boards.board().getCurrentItem();
        assertArrayEquals(cells, Boards.cells(item));
        assertEquals(0x00C000, Boards.colour(item));
        assertEquals(2, ApplicationMidlet.gameView.getLevel());
        // One more key must change the board, showing the restored tiles can still be played.
        Emulator.key(-2);
        assertFalse(Arrays.equals(cells, Boards.cells(item)));
    }

    @Test
    public void aCameraPictureCurrentOnExitLeavesTheNextStartAtTheFirstPicture() throws Exception {
        midlet = Emulator.start();
        Boards.shuffled();
        Boards.board().addImage(Bitmap.fromImage(Image.createImage(Flags.boardSize, Flags.boardSize)));
        assertTrue(Boards.shuffled().isCustom());
        // Ended with destroyApp while the camera picture is current; the next start shows the
        // first picture at level 1 instead.
        Emulator.stop(midlet);

        midlet = Emulator.start("ApplicationMidlet.jad", false);
        assertSame(ApplicationMidlet.gameView, AppManager.getInstance().getCurrentScreen());
        assertEquals(0xFF0000, Boards.colour(Boards.board().getCurrentItem()));
        assertEquals(1, ApplicationMidlet.gameView.getLevel());
    }
}
