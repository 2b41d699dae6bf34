/*
 * Drives the ad flow of the running MIDlet through the headless Emulator. Each test starts it with
 * a chosen JAD or an ad.status system property. It then checks the stored CheckADD value and waits
 * until both ad slots of the game view hold links from the local ad address. It also follows the
 * start ad back into the game, or the end ad out of it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import MelnoVio.AdRequest;
import MelnoVio.ApplicationMidlet;

import org.junit.After;
import org.junit.Test;

public class AdsTest {
    private ApplicationMidlet midlet;

    @After
    public void stop() throws Exception {
        // Cleared here because a property set by one test would otherwise reach every later start
        // in the same JVM.
        System.clearProperty("ad.status");
        // The end-ad test finishes the MIDlet itself, so stopping it again is skipped then.
        if (!AppManager.getInstance().finished) {
            Emulator.stop(midlet);
        }
    }

    /** Waits until both slots hold a link from the ad network. */
    private static void bothSlotsFilled() throws Exception {
        final String base = "http://localhost:8080/ad";
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                GameView view = ApplicationMidlet.gameView;
                return GameView.getFirstAdLink(view).startsWith(base)
                        && GameView.getSecondAdLink(view).startsWith(base);
            }
        }));
        // The two slots must hold different links, not one reply shown in both.
        assertNotEquals(GameView.getFirstAdLink(ApplicationMidlet.gameView),
                GameView.getSecondAdLink(ApplicationMidlet.gameView));
    }

    /** Waits until the start ad has been shown and the game is back. */
    private void startAdThenGame() throws Exception {
        final Display display = Display.getDisplay(midlet);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return AdRequest.ready;
            }
        }));
        // Passes only once ready has dropped again and the puzzle canvas and game view are back,
        // so an ad still on screen fails the wait.
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !AdRequest.ready && display.getCurrent() instanceof PuzzleCanvas
                        && AppManager.getInstance().getCurrentScreen() == ApplicationMidlet.gameView;
            }
        }));
    }

    @Test
    public void withIofYesAndNoStatusNoFlagIsStoredAndTheSlotsFillThroughSplashCanvas() throws Exception {
        midlet = Emulator.start();
        assertEquals("", ApplicationMidlet.adFlag);
        assertEquals("", RecordStoreHelper.getValue("CheckADD"));
        bothSlotsFilled();
    }

    @Test
    public void withIofNoTheFlagIsStoredTheSlotsFillThroughRequestAdsAndExitShowsTheEndAd() throws Exception {
        midlet = Emulator.start("ApplicationMidlet-iof-no.jad", true);
        assertEquals("Yes", RecordStoreHelper.getValue("CheckADD"));
        bothSlotsFilled();
        startAdThenGame();

        // The right soft key, which the other tests use as back, leaves the game; the test then
        // expects another ad and a finished MIDlet.
        Emulator.key(-7);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return AdRequest.ready;
            }
        }));
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return AppManager.getInstance().finished;
            }
        }));
    }

    @Test
    public void theAdServiceSayingYesStoresTheFlagAndShowsTheStartAd() throws Exception {
        System.setProperty("ad.status", "Yes");
        midlet = Emulator.start();
        assertEquals("Yes", RecordStoreHelper.getValue("CheckADD"));
        startAdThenGame();
    }

    private static Vector ad(String link) {
        Vector ad = new Vector();
        ad.addElement(Image.createImage(40, 20));
        ad.addElement(link);
        return ad;
    }

    private static void tap(ListItem item) throws Exception {
        Emulator.tap(item.getAbsX() + item.getWidth() / 2, item.getAbsY() + item.getHeight() / 2);
    }

    @Test
    public void repliesAlternateBetweenTheSlotsAndEachSlotOpensItsOwnLink() throws Exception {
        midlet = Emulator.start();
        bothSlotsFilled();
        GameView view = ApplicationMidlet.gameView;
        // With the counter at 0, the first reply goes to the second slot and the next reply to the
        // first, as the asserted order of links shows.
        view.adCounter = 0;
        view.onAdsReceived(ad("second"));
        view.onAdsReceived(ad("first"));
        // Only the links that the two taps hand to platformRequest stay to be compared.
        Emulator.requests.clear();
        tap(GameView.getFirstAdButton(view));
        tap(GameView.getSecondAdButton(view));
        assertEquals(Arrays.asList("first", "second"), Emulator.requests);
    }
}
