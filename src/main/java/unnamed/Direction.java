/*
 * Constants for the four ways a tile can slide, numbered 1 to 4.
 */
package unnamed;

/**
 * The way a tile slides into the empty cell.
 */
final class Direction {
    static final int UP = 1;
    static final int RIGHT = 2;
    static final int DOWN = 3;
    static final int LEFT = 4;

    private Direction() {
    }
}
