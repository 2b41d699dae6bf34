/*
 * Runs once, when constructed. It reads the canvas size into Device, picks tall or wide mode and
 * takes the width of "0" as the unit size. It also sets Flags for the board size and for pointer
 * and camera support.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Reads the screen and the device's abilities from the game canvas into Device and Flags.
 */
public final class Settings {
    public Settings() {
        Canvas canvas = (Canvas) GameMidlet.getCanvas(AppManager.getInstance().midp);
        Device.screenWidth = canvas.getWidth();
        Device.screenHeight = canvas.getHeight();
        // A square screen counts as tall.
        Device.mode = (Device.screenHeight >= Device.screenWidth) ? Device.tallMode : Device.wideMode;
        Device.unitSize = FontMetrics.getDefault().stringWidth("0");

        // Room is left for the ad slots and the soft keys; 176x220 gives 120.
        Flags.boardSize = Math.min(Device.screenWidth - 20, Device.screenHeight - 100) / 3 * 3;
        Flags.pointerEnabled = canvas.hasPointerEvents();
        // Camera support is set only when the supports.video.capture property is exactly "true".
        Flags.cameraEnabled = "true".equals(System.getProperty("supports.video.capture"));
    }
}
