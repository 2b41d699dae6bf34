/*
 * Runs one 3x3 sliding puzzle. setActive cuts the picture into nine sprites indexed [column][row],
 * keeps the bottom right one as the empty cell and puts every sprite home. move, shuffle and the
 * pointer path of grab, dragTo and release each swap a neighbour with the empty cell. A gliding
 * move sets the sprite's target, column and row at once and queues it with the owner's
 * SpriteManager, whose thread moves the drawn pixels. movesFinished starts an ItemAnimator on a
 * solved board. tiles is null while the item is inactive.
 */
package unnamed;

import java.util.Random;

/**
 * One picture cut into 3x3 sprites, the bottom right one left out as the empty cell. A sprite's
 * x and y are where it is headed in pixels; its column and row follow them.
 */
public final class PuzzleItem {
    /**
     * Cells per side; the loops and the flat index x + y * SIZE in setTiles assume a square board.
     */
    private static final int SIZE = 3;
    private static final Random random = new Random();

    private final PuzzleScreen owner;
    private final String imageName;
    private final Bitmap picture;
    /**
     * Indexed by a sprite's home cell: the slot never changes while the sprite's column and row
     * do, so the slot tells which part of the picture it is.
     */
    private Sprite[][] tiles;
    /**
     * The same object as tiles[2][2]; it moves like the others but is drawn only on a solved
     * board.
     */
    private Sprite emptyTile;
    /**
     * Set by grab and cleared by release, or by a grab that finds nothing.
     */
    private Sprite grabbed;
    /**
     * Set to 100 when the finish animation starts; paint spreads the parts by frames / 10.
     */
    private int frames;
    private boolean animating;

    public PuzzleItem(PuzzleScreen owner, String imageName) {
        this.owner = owner;
        this.imageName = imageName;
        this.picture = null;
    }

    public PuzzleItem(PuzzleScreen owner, Bitmap picture) {
        this.owner = owner;
        this.imageName = null;
        this.picture = picture;
    }

    /**
     * A camera picture, not one of the shipped ones.
     */
    public boolean isCustom() {
        return imageName == null;
    }

    /**
     * Cuts the picture into sprites when the item comes into play; they are dropped when it
     * leaves.
     */
    public void setActive(boolean active) {
        if (!active) {
            tiles = null;
            emptyTile = null;
        } else if (tiles == null) {
            // A camera picture is used as given; a shipped one is loaded from the jar again each
            // time the item becomes active after being dropped.
            Bitmap image = isCustom() ? picture : ResourceLoader.loadImage(imageName);
            int size = PuzzleScreen.tileSize;
            Sprite[][] cut = new Sprite[SIZE][SIZE];
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    // Sprite (x, y) takes the square at x*size, y*size, so with a tile size of 40
                    // the picture must be at least 120x120.
                    cut[x][y] = new Sprite(this, image.crop(x * size, y * size, size, size), x, y);
                }
            }
            // Taken before prepare, which puts it at its home, column 2, row 2.
            emptyTile = cut[SIZE - 1][SIZE - 1];
            tiles = cut;
            prepare();
        }
    }

    public void deactivate() {
        animating = false;
        frames = 0;
        grabbed = null;
        setActive(false);
    }

    /**
     * Puts every sprite home, so the picture shows whole.
     */
    public void prepare() {
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                place(tiles[x][y], x, y);
            }
        }
    }

    private static void place(Sprite sprite, int column, int row) {
        int size = PuzzleScreen.tileSize;
        // The target and the drawn position are set together so that a placed sprite does not
        // glide; slide sets only the target when a glide is wanted.
        sprite.setPosition(column * size, row * size);
        sprite.setPixelX(column * size);
        sprite.setPixelY(row * size);
        sprite.setColumn(column);
        sprite.setRow(row);
    }

    public Sprite[][] getTiles() {
        return tiles;
    }

    public Sprite getEmptyTile() {
        return emptyTile;
    }

    /**
     * Every sprite at its home cell.
     */
    public boolean isFinished() {
        int size = PuzzleScreen.tileSize;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                // Compares targets, not drawn pixels, so the board counts as solved as soon as the
                // last move is made, even while sprites are still gliding.
                if (tiles[x][y].getX() != x * size || tiles[x][y].getY() != y * size) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Places the sprites at the given pixel positions, indexed column + row * 3.
     */
    public void setTiles(int[] xs, int[] ys) {
        // Cuts the sprites first if the item was inactive, so saved positions can be applied to a
        // fresh board.
        setActive(true);
        int size = PuzzleScreen.tileSize;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                // Flat index: column 2, row 1 reads entry 2 + 1*3 = 5. Pixel values are divided by
                // the tile size, so 85 with a size of 40 snaps to cell 2.
                int index = x + y * SIZE;
                place(tiles[x][y], xs[index] / size, ys[index] / size);
            }
        }
    }

    public void setEmptyPosition(int x, int y) {
        place(emptyTile, x / PuzzleScreen.tileSize, y / PuzzleScreen.tileSize);
    }

    private Sprite tileAt(int column, int row) {
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                Sprite sprite = tiles[x][y];
                // The empty sprite is skipped, so a cell that holds only the empty sprite, or a
                // cell off the board, gives null.
                if (sprite != emptyTile && sprite.getColumn() == column && sprite.getRow() == row) {
                    return sprite;
                }
            }
        }
        return null;
    }

    /**
     * The sprite that moves into the empty cell going the given way, or null at the edge.
     */
    private Sprite neighbour(int direction) {
        int column = emptyTile.getColumn();
        int row = emptyTile.getRow();
        // Directions name the way the tile moves: UP takes the tile below the empty cell, so with
        // the empty cell at column 1, row 1 it looks at row 2. Off-board cells give null, and an
        // unmatched direction looks at the empty cell itself, which tileAt also answers with null.
        if (direction == Direction.UP) {
            row++;
        } else if (direction == Direction.DOWN) {
            row--;
        } else if (direction == Direction.LEFT) {
            column++;
        } else if (direction == Direction.RIGHT) {
            column--;
        }
        return tileAt(column, row);
    }

    /**
     * Swaps the sprite with the empty cell; the sprite glides there unless it is placed at once.
     */
    private void slide(Sprite sprite, boolean glide) {
        int column = sprite.getColumn();
        int row = sprite.getRow();
        if (glide) {
            int size = PuzzleScreen.tileSize;
            // Only the target and the cell change here; the drawn position is left for the
            // SpriteManager's thread to move.
            sprite.setPosition(emptyTile.getColumn() * size, emptyTile.getRow() * size);
            sprite.setColumn(emptyTile.getColumn());
            sprite.setRow(emptyTile.getRow());
            owner.getSpriteManager().add(sprite);
        } else {
            place(sprite, emptyTile.getColumn(), emptyTile.getRow());
        }
        // The sprite's old cell, read before it moved, goes to the empty sprite and completes the
        // swap; the empty sprite never glides.
        place(emptyTile, column, row);
    }

    /**
     * Slides the tile beside the empty cell into it the given way; nothing moves on a solved
     * board or at the edge.
     */
    public void move(int direction) {
        // A solved board stays as it is until shuffle or setTiles changes it.
        if (tiles != null && !isFinished()) {
            Sprite sprite = neighbour(direction);
            if (sprite != null) {
                slide(sprite, true);
            }
        }
    }

    /**
     * Random legal moves until the board is not solved, so it can always be solved again.
     */
    public void shuffle() {
        if (tiles == null) {
            return;
        }
        do {
            for (int i = 0; i < 100; i++) {
                // Draws a direction from 1 to 4; a null neighbour skips that turn. Moves are
                // placed at once, so shuffling never glides.
                Sprite sprite = neighbour(1 + random.nextInt(4));
                if (sprite != null) {
                    slide(sprite, false);
                }
            }
        } while (isFinished());
    }

    /**
     * The pointer went down at x, y on the board: the tile there is taken.
     */
    public void grab(int x, int y) {
        grabbed = null;
        if (tiles != null && !isFinished()) {
            // Board coordinates start inside the frame margin. Points left of it or above it go
            // negative and grab nothing, and points past the right or bottom edge give column or
            // row 3, which no sprite has.
            x -= PuzzleScreen.tileMargin;
            y -= PuzzleScreen.tileMargin;
            if (x >= 0 && y >= 0) {
                // Example: with a margin of 10 and a tile size of 40, the point (95, 20) becomes
                // (85, 10), which is column 2, row 0.
                grabbed = tileAt(x / PuzzleScreen.tileSize, y / PuzzleScreen.tileSize);
            }
        }
    }

    /**
     * The pointer moved to x, y: the taken tile slides when the pointer reaches the empty cell.
     */
    public void dragTo(int x, int y) {
        x -= PuzzleScreen.tileMargin;
        y -= PuzzleScreen.tileMargin;
        // Dragging onto the empty cell acts as letting go, so the tile follows the pointer in
        // without waiting for a release.
        if (grabbed != null && emptyTile != null && x >= 0 && y >= 0
                && x / PuzzleScreen.tileSize == emptyTile.getColumn()
                && y / PuzzleScreen.tileSize == emptyTile.getRow()) {
            release();
        }
    }

    /**
     * The pointer was let go: the taken tile slides into the empty cell when it is next to it.
     */
    public void release() {
        // A grabbed tile moves only when its isAdjacent reports true; either way the grab ends
        // here.
        if (grabbed != null && tiles != null && grabbed.isAdjacent()) {
            slide(grabbed, true);
        }
        grabbed = null;
    }

    /**
     * Called when the last gliding sprite arrived: a solved board starts its finish animation.
     */
    void movesFinished() {
        // The animating flag keeps a later call from starting a second animator.
        if (!animating && isFinished()) {
            animating = true;
            // 100 frames give a first spread of 10 pixels.
            frames = 100;
            new ItemAnimator(this).start();
        }
    }

    /**
     * Draws the sprites inside the frame; a solved board shows the empty cell's part too. While
     * the finish animation runs the parts stand apart by frames / 10 and close up.
     */
    public void paint(Graphics2 g) {
        // Reads the fields once so that the null check and the loop see the same board.
        Sprite[][] shown = tiles;
        Sprite empty = emptyTile;
        if (shown == null) {
            return;
        }
        int left = owner.getX() + PuzzleScreen.tileMargin;
        int top = owner.getY() + PuzzleScreen.tileMargin;
        int spread = animating ? frames / 10 : 0;
        boolean whole = isFinished();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                Sprite sprite = shown[x][y];
                if (sprite != empty || whole) {
                    // (x - 1) * spread pushes the left column left and the right column right of
                    // the middle one: at frames 50 the spread is 5, so column 0 shifts by -5 and
                    // column 2 by +5, and rows shift the same way.
                    g.drawBitmap(sprite.getImage(), left + sprite.getPixelX() + (x - 1) * spread,
                            top + sprite.getPixelY() + (y - 1) * spread);
                }
            }
        }
    }

    /**
     * Static accessors open the private animation state and owner to other code of the package.
     */
    static int getFrames(PuzzleItem item) {
        return item.frames;
    }

    static void setFrames(PuzzleItem item, int frames) {
        item.frames = frames;
    }

    static void setAnimating(PuzzleItem item, boolean animating) {
        item.animating = animating;
    }

    static PuzzleScreen getOwner(PuzzleItem item) {
        return item.owner;
    }
}
