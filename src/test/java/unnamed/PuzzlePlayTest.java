/*
 * Plays the running puzzle with keys and taps and reads the results through Boards. Each test
 * starts a fresh MIDlet and takes the first picture once it has been shuffled. Layouts are forced
 * with arrange so a key's effect can be read cell by cell. shuffle and selectNext are also called
 * directly on the board.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import MelnoVio.ApplicationMidlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PuzzlePlayTest {
    private ApplicationMidlet midlet;
    private PuzzleItem item;

    @Before
    public void start() throws Exception {
        midlet = Emulator.start();
        item = Boards.shuffled();
    }

    @After
    public void stop() throws Exception {
        Emulator.stop(midlet);
    }

    @Test
    public void startShowsTheGameAtLevelOne() throws Exception {
        assertSame(ApplicationMidlet.gameView, AppManager.getInstance().getCurrentScreen());
        assertEquals(1, ApplicationMidlet.gameView.getLevel());
        assertEquals(0xFF0000, Boards.colour(item));
    }

    @Test
    public void arrowsAndDigitsSlideTheTileBesideTheGapThatWay() throws Exception {
        // key code, and the cell whose tile moves into the empty middle cell
        int[][] cases = { { -1, 7 }, { '2', 7 }, { -2, 1 }, { '8', 1 }, { -3, 5 }, { '4', 5 },
                { -4, 3 }, { '6', 3 } };
        // From a gap in the middle, up or '2' pulls the tile below (cell 7) and down or '8' the
        // tile above (cell 1). Left or '4' pulls the tile on the right (cell 5), and right or '6'
        // the one on the left (cell 3).
        for (int i = 0; i < cases.length; i++) {
            Boards.arrange(item, Boards.GAP_IN_THE_MIDDLE);
            Emulator.key(cases[i][0]);
            int[] cells = Boards.cells(item);
            assertEquals("key " + cases[i][0], cases[i][1], cells[4]);
            // The moved tile's old cell must now hold the empty home 8.
            assertEquals("key " + cases[i][0], 8, cells[cases[i][1]]);
        }
        // At the edge no tile is there to move.
        Boards.arrange(item, Boards.ONE_MOVE_LEFT);
        // In ONE_MOVE_LEFT the gap is cell 7 on the bottom row, so up finds no tile below it.
        Emulator.key(-1);
        assertArrayEquals(Boards.ONE_MOVE_LEFT, Boards.cells(item));
    }

    @Test
    public void aTapSlidesATileBesideTheGapAndNoOther() throws Exception {
        Boards.arrange(item, Boards.GAP_IN_THE_MIDDLE);
        // Cell 0 is only diagonal to the gap and cell 4 is the gap itself, so neither tap moves
        // anything.
        Boards.tap(0);
        Boards.tap(4);
        assertArrayEquals(Boards.GAP_IN_THE_MIDDLE, Boards.cells(item));
        Boards.tap(1);
        assertEquals(1, Boards.cells(item)[4]);
    }

    @Test
    public void aSolvedBoardAnimatesThenTheNextPictureComesOneLevelUp() throws Exception {
        Boards.arrange(item, Boards.ONE_MOVE_LEFT);
        assertFalse(item.isFinished());
        // Left pulls home 7 from cell 8 into the gap at cell 7, which completes the board; key
        // flushes, so the item is finished at once.
        Emulator.key(-3);
        assertTrue(item.isFinished());
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Boards.board().getCurrentItem() != item;
            }
        }));
        assertEquals(2, ApplicationMidlet.gameView.getLevel());
        assertEquals(0x00C000, Boards.colour(Boards.board().getCurrentItem()));
        // The next picture is first shown whole, and the last line waits for its shuffle.
        assertTrue(Boards.board().getCurrentItem().isFinished());
        Boards.shuffled();
    }

    @Test
    public void aShuffleIsNeverSolvedAndAlwaysSolvable() throws Exception {
        for (int n = 0; n < 50; n++) {
            item.shuffle();
            assertFalse(item.isFinished());
            int[] cells = Boards.cells(item);
            int inversions = 0;
            for (int i = 0; i < 9; i++) {
                for (int j = i + 1; j < 9; j++) {
                    // Counts out-of-order pairs among the eight tiles, skipping home 8; on a board
                    // three wide, an even count means it can be solved.
                    if (cells[i] != 8 && cells[j] != 8 && cells[i] > cells[j]) {
                        inversions++;
                    }
                }
            }
            assertEquals(0, inversions % 2);
        }
    }

    @Test
    public void selectNextWrapsRoundAndDropsACameraPicture() throws Exception {
        Boards.board().addImage(Bitmap.fromImage(Image.createImage(120, 120)));
        PuzzleItem custom = Boards.board().getCurrentItem();
        assertTrue(custom.isCustom());
        Boards.board().selectNext();
        assertSame(item, Boards.board().getCurrentItem());
        // Three built-in pictures: from the first, the loop passes the other two and comes back
        // without meeting the camera picture.
        for (int i = 0; i < 3; i++) {
            assertNotSame(custom, Boards.board().getCurrentItem());
            Boards.board().selectNext();
        }
        assertSame(item, Boards.board().getCurrentItem());
    }
}
