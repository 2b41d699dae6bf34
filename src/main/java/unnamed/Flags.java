/*
 * Static device capabilities and the puzzle picture size, set elsewhere and read by the menu and
 * the board.
 */
package unnamed;

/**
 * What the device offers, as Settings finds it.
 */
public final class Flags {
    public static boolean cameraEnabled;
    public static boolean pointerEnabled;
    /** Side of the square puzzle picture in pixels, a multiple of three. */
    public static int boardSize;

    private Flags() {
    }
}
