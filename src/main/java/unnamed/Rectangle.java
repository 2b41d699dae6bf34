/*
 * Mutable axis-aligned rectangle made of a top-left position and a Dimension size, with tests for
 * containment and overlap. The containment tests include every edge. overlaps() treats rectangles
 * that only share an edge as separate, and any non-positive size makes it report no overlap.
 */
package unnamed;

public final class Rectangle
{
    private Dimension size;
    private int posX;
    private int posY;

    public Rectangle() {
        size = new Dimension();
    }

    public Rectangle(int x, int y, Dimension size) {
        posX = x;
        posY = y;
        // The given Dimension is kept by reference, so later changes to it also resize this
        // rectangle.
        this.size = size;
    }

    public Rectangle(int x, int y, int width, int height)
    {
        posX = x;
        posY = y;
        size = new Dimension(width, height);
    }

    public Rectangle(Rectangle other) {
        // Goes through width and height, so the copy gets its own new Dimension instead of sharing
        // the other one's.
        this(other.posX, other.posY, other.size.getWidth(), other.size.getHeight());
    }

    public final Dimension getSize() {
        return size;
    }

    public final int getX() {
        return posX;
    }

    public final int getY() {
        return posY;
    }

    public final String toString() {
        return new StringBuffer().append("x = ").append(posX).append(" y = ")
                .append(posY).append(" size = ").append(size).toString();
    }

    public final void setX(int x)
    {
        posX = x;
    }

    public final void setY(int y)
    {
        posY = y;
    }

    public final boolean containsRect(int x, int y, int width, int height)
    {
        // The given area must lie fully inside, edges included; for example 0,0,10x10 contains
        // 5,5,5x5 because 0+10 >= 5+5.
        return (posX <= x) && (posY <= y) && (posX + size.getWidth() >= x + width) && 
                (posY + size.getHeight() >= y + height);
    }

    public final boolean containsPoint(int x, int y) {
        // Right and bottom edges count as inside, so a 10x10 rectangle at 0,0 contains the point
        // 10,10.
        return (posX <= x) && (posY <= y) && (posX + size.getWidth() >= x) && 
                (posY + size.getHeight() >= y);
    }

    public final boolean intersects(int x, int y, int width, int height) {
        int w = size.getWidth();
        int h = size.getHeight();
        return overlaps(posX, posY, w, h, x, y, width, height);
    }

    /**
     * Tells whether two non-empty rectangles overlap; touching edges do not count.
     */
    public static boolean overlaps(int srcX, int srcY, int srcW, int srcH, int destX, int destY, int destW, int destH)
    {
        if ((destW <= 0) || (destH <= 0) || (srcW <= 0) || (srcH <= 0)) 
        {
            return false;
        }

        int destRight = destW + destX;
        int destBottom = destH + destY;
        int srcRight = srcW + srcX;
        int srcBottom = srcH + srcY;

        // Each clause tests one side on which the two are apart. For example, src 0,0,10x10 and
        // dest 10,0,5x5 give srcRight 10 <= destX 10, so there is no overlap. With positive sizes
        // the >= halves fail only when a sum overflows int, and then that side is not counted as
        // separating.
        return !(((destRight >= destX) && (destRight <= srcX)) ||
                ((destBottom >= destY) && (destBottom <= srcY)) ||
                ((srcRight >= srcX) && (srcRight <= destX)) ||
                ((srcBottom >= srcY) && (srcBottom <= destY)));
    }
}
