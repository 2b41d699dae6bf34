/*
 * Shows the tests the running game's board as nine cells. cells reads where each sprite sits, and
 * arrange moves the sprites to a given layout. Every helper reaches the board through the static
 * game view, so it follows the MIDlet that was started last.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import MelnoVio.ApplicationMidlet;

/**
 * Reads and sets the board of the running game: cell c (column + row * 3) holds the sprite whose
 * home is cells[c]; home 8 is the empty one.
 */
final class Boards {
    /** The empty cell in the middle, its sprite in the corner. */
    static final int[] GAP_IN_THE_MIDDLE = { 0, 1, 2, 3, 8, 5, 6, 7, 4 };
    /** One move from solved: the last sprite right of the empty cell. */
    static final int[] ONE_MOVE_LEFT = { 0, 1, 2, 3, 4, 5, 6, 8, 7 };

    private Boards() {
    }

    static PuzzleScreen board() {
        return ApplicationMidlet.gameView.gameArea.getBoard();
    }

    static int[] cells(PuzzleItem item) {
        int[] cells = new int[9];
        Sprite[][] tiles = item.getTiles();
        int size = PuzzleScreen.tileSize;
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                // The pixel position divided by the tile size gives the cell. The sprite with home
                // 8 at (size, size) lands in cell 1 + 1 * 3 = 4, so cells[4] = 8, as in
                // GAP_IN_THE_MIDDLE.
                cells[tiles[x][y].getX() / size + tiles[x][y].getY() / size * 3] = x + y * 3;
            }
        }
        return cells;
    }

    /** Sets the cells once no sprite is still gliding. */
    static void arrange(PuzzleItem item, int[] cells) throws Exception {
        // Fails the calling test when the sprite manager still lists sprites after the ten seconds
        // waitFor allows.
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return SpriteManager.getSprites(board().getSpriteManager()).isEmpty();
            }
        }));
        int[] xs = new int[9];
        int[] ys = new int[9];
        for (int cell = 0; cell < 9; cell++) {
            // Indexed by home, not by cell: cells[4] = 8 puts sprite 8 at column 1, row 1, which
            // is one tile size on each axis.
            xs[cells[cell]] = cell % 3 * PuzzleScreen.tileSize;
            ys[cells[cell]] = cell / 3 * PuzzleScreen.tileSize;
        }
        item.setTiles(xs, ys);
        // The empty position is the place just given to home 8, so the board's gap matches the
        // sprites.
        item.setEmptyPosition(xs[8], ys[8]);
    }

    /** The colour of the top left sprite's first pixel, which tells the pictures apart. */
    static int colour(PuzzleItem item) {
        // The mask drops the alpha byte so the value compares with plain RGB constants.
        return item.getTiles()[0][0].getImage().getRgb()[0] & 0xFFFFFF;
    }

    /** Waits until the current picture has been shuffled after it was shown whole. */
    static PuzzleItem shuffled() throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !board().getCurrentItem().isFinished();
            }
        }));
        return board().getCurrentItem();
    }

    /** Taps the middle of a cell of the board. */
    static void tap(int cell) throws Exception {
        int size = PuzzleScreen.tileSize;
        // Adds tileMargin because the cells start that far inside the board's own corner.
        Emulator.tap(board().getAbsX() + PuzzleScreen.tileMargin + cell % 3 * size + size / 2,
                board().getAbsY() + PuzzleScreen.tileMargin + cell / 3 * size + size / 2);
    }
}
