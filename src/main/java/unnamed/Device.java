/*
 * Static screen facts: the display size, the width of one default-font digit, and the orientation
 * mode. Other code fills them in, and layout and painting read them.
 */
package unnamed;

/**
 * The screen as Settings reads it from the canvas.
 */
public final class Device {
    /**
     * The two values that mode takes.
     */
    public static final int tallMode = 1;
    public static final int wideMode = 2;

    public static int screenWidth;
    public static int screenHeight;
    /** Width of one digit of the default font. */
    public static int unitSize;
    /** tallMode when the screen is at least as high as it is wide, else wideMode. */
    public static int mode;

    private Device() {
    }
}
