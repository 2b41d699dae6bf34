/*
 * Wraps the Player that the media Manager creates for a capture locator. Starting it may throw
 * MediaException to the caller, and stopping reports failures without rethrowing them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The camera's place on screen, around the Player made for a capture locator.
 */
final class CaptureSession extends ListItem {
    private final Player player;

    private CaptureSession(Player player) {
        this.player = player;
    }

    static CaptureSession create(String locator) throws IOException, MediaException {
        // Errors from createPlayer reach the caller and no session is made.
        return new CaptureSession(Manager.createPlayer(locator));
    }

    Object getSource() {
        // Returns the Player itself, so callers can get its controls.
        return player;
    }

    void start() throws MediaException {
        player.start();
    }

    /**
     * Stops the player if it runs.
     */
    void stop() {
        // Only a running player is stopped; in any other state the call does nothing.
        if (player.getState() == Player.STARTED) {
            try {
                player.stop();
            } catch (MediaException e) {
                // A failed stop is printed, not passed on, so callers need not handle it.
                e.printStackTrace();
            }
        }
    }
}
