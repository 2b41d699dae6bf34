/*
 * Checks that a camera snapshot becomes a custom puzzle and that added pictures are fitted to the
 * board. supports.video.capture is set before any test and cleared afterwards, together with
 * camera.snapshot. Each test starts a fresh MIDlet and waits for the first shuffle. capture points
 * camera.snapshot at a file, walks the menu to the camera view and presses FIRE. The tests then
 * wait for the outcome, since it arrives later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import MelnoVio.ApplicationMidlet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CameraTest {
    private ApplicationMidlet midlet;

    @BeforeClass
    public static void camera() {
        System.setProperty("supports.video.capture", "true");
    }

    @AfterClass
    public static void noCamera() {
        System.clearProperty("supports.video.capture");
        System.clearProperty("camera.snapshot");
    }

    @Before
    public void start() throws Exception {
        midlet = Emulator.start();
        Boards.shuffled();
    }

    @After
    public void stop() throws Exception {
        Emulator.stop(midlet);
    }

    /** Opens the camera from the menu, takes a snapshot with FIRE and waits until it is done. */
    private void capture(String snapshot) throws Exception {
        System.setProperty("camera.snapshot", snapshot);
        // The left soft key opens the menu, and two steps down followed by FIRE choose the camera
        // entry.
        Emulator.key(-6);
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-5);
        // Stops the test at once if that entry did not open the camera view, before FIRE is
        // pressed on the wrong screen.
        assertSame(midlet.getCameraView(), AppManager.getInstance().getCurrentScreen());
        Emulator.key(-5);
    }

    @Test
    public void aSnapshotBecomesTheCurrentPuzzle() throws Exception {
        capture("src/main/resources/item3.png");
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Boards.board().getCurrentItem().isCustom();
            }
        }));
        // Boards.colour reads the top left tile, so this shows the file's picture is on the board;
        // the level goes from 1 to 2.
        assertEquals(0x0000FF, Boards.colour(Boards.board().getCurrentItem()));
        assertEquals(2, ApplicationMidlet.gameView.getLevel());
        // The snapshot closed the player, so FIRE again fails; that attempt still ends.
        Emulator.key(-5);
        final Screen bottomBar = (Screen) midlet.getCameraView().getComponent(1);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return bottomBar.getComponent(0) instanceof CaptureCommand;
            }
        }));
        // The right soft key leaves the camera view for the game view.
        Emulator.key(-7);
        assertSame(ApplicationMidlet.gameView, AppManager.getInstance().getCurrentScreen());
    }

    @Test
    public void anUnreadableSnapshotChangesNothingAndBackStillWorks() throws Exception {
        // Kept to show that a failed snapshot leaves the same puzzle current.
        PuzzleItem item = Boards.board().getCurrentItem();
        // Taken before capturing so the wait below can count its components once the attempt has
        // ended.
        final CameraCapture preview = midlet.getCameraView().getCameraPreview();
        capture("no/such/file.png");
        // The attempt ends with the preview stopped and the buttons back in the bottom bar.
        final Screen bottomBar = (Screen) midlet.getCameraView().getComponent(1);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return preview.getComponentCount() == 0
                        && bottomBar.getComponent(0) instanceof CaptureCommand;
            }
        }));
        Emulator.key(-7);
        assertSame(ApplicationMidlet.gameView, AppManager.getInstance().getCurrentScreen());
        assertSame(item, Boards.board().getCurrentItem());
    }

    /** A picture of that size, red with a green square of board size in the middle. */
    private static Bitmap picture(int size) {
        Image image = Image.createImage(size, size);
        Graphics g = image.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, size, size);
        g.setColor(0x00FF00);
        // Starts the square (size - boardSize) / 2 in on each side. With size boardSize + 40 that
        // is 20, so a crop of the middle is all green and the red frame is cut off.
        g.fillRect((size - Flags.boardSize) / 2, (size - Flags.boardSize) / 2, Flags.boardSize,
                Flags.boardSize);
        return Bitmap.fromImage(image);
    }

    @Test
    public void aLargerPictureIsCroppedToItsMiddleAndASmallerOneScaled() throws Exception {
        Boards.board().addImage(picture(Flags.boardSize + 40));
        PuzzleItem cropped = Boards.board().getCurrentItem();
        // A green top left pixel shows the crop kept the middle, and a corner tile one tile size
        // wide shows the crop is board sized.
        assertEquals(0x00FF00, Boards.colour(cropped));
        assertEquals(PuzzleScreen.tileSize, cropped.getTiles()[2][2].getImage().getWidth());

        Image small = Image.createImage(30, 30);
        Graphics g = small.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(0, 0, 30, 30);
        Boards.board().addImage(Bitmap.fromImage(small));
        PuzzleItem scaled = Boards.board().getCurrentItem();
        int[] corner = scaled.getTiles()[2][2].getImage().getRgb();
        // A 30 pixel picture fills whole tiles only if it was scaled up to board size; its last
        // pixel, bottom right of the bottom right tile, stays blue.
        assertEquals(PuzzleScreen.tileSize * PuzzleScreen.tileSize, corner.length);
        assertEquals(0x0000FF, corner[corner.length - 1] & 0xFFFFFF);
    }
}
