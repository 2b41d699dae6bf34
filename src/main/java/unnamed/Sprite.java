package unnamed;

/**
 * Represents a sprite component.
 */
public final class Sprite {

    /**
     * The dimensions in pixels.
     */
    private final int size;

    /**
     * The board that contains this sprite.
     */
    private PuzzleItem board;

    /**
     * The image for this sprite.
     */
    private Bitmap image;

    /**
     * The column. The leftmost column is column 0.
     */
    private int column;

    /**
     * The row. The topmost row is row 0.
     */
    private int row;

    /**
     * The x pixel location. The leftmost pixel is pixelX 0.
     */
    private int pixelX;

    /**
     * The y pixel location. The topmost pixel is pixelY 0.
     */
    private int pixelY;

    /**
     * These are separate from pixelX and pixelY and are set only through setPosition and setSize.
     */
    private int x;

    private int y;

    private int width;

    private int height;

    /**
     * Constructs a new <code>Sprite</code> object with the specified coordinates
     * and image.
     */
    public Sprite(PuzzleItem board, Bitmap image, int column, int row) {
        this.board = board;
        this.image = image;
        this.column = column;
        this.row = row;
        // The tile size is read once, at construction. A 40 px tile at column 3 gives pixelX 120.
        size = PuzzleScreen.tileSize;
        pixelX = column * size;
        pixelY = row * size;
    }

    /**
     * Returns whether this sprite is next to the board's empty cell.
     * 
     * @return true if the empty cell is a neighbouring cell
     */
    public final boolean isAdjacent() {
        Sprite empty = board.getEmptyTile();
        if (empty == null) return false;
        int i = empty.column;
        int j = empty.row;

        // Only the four orthogonal neighbours count. Diagonals and the empty cell itself
        // return false.
        return (column == i && Math.abs(row - j) == 1) || (row == j && Math.abs(column - i) == 1);
    }

    /**
     * Pixel and grid coordinates are independent; each setter updates one without the other, so
     * callers must keep them in step.
     */
    public final void offsetPixelX(int i) {
        pixelX += i;
    }

    public final void offsetPixelY(int j) {
        pixelY += j;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final int getPixelX() {
        return pixelX;
    }

    public final void setPixelX(int i) {
        pixelX = i;
    }

    public final int getPixelY() {
        return pixelY;
    }

    public final void setPixelY(int j) {
        pixelY = j;
    }

    public final int getColumn() {
        return column;
    }

    public final void setColumn(int i) {
        column = i;
    }

    public final int getRow() {
        return row;
    }

    public final void setRow(int j) {
        row = j;
    }

    public final void setSize(int x, int y) {
        this.width = x;
        this.height = y;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }
}
