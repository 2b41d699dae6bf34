/*
 * Holds one item's look and spacing, and applies part of it. Layouts read the margin, padding,
 * border width and vertical gap through the getters. align places content inside a box, and paint
 * draws it. Margin and padding are single Insets objects made with the style and returned as they
 * are, so changing a returned object changes the style.
 */
package unnamed;

/**
 * How an item looks and keeps its distance: background, border, margin, padding, gap and
 * alignment.
 */
public final class Style {
    /** Alignment values: TOP 0, LEFT 1, BOTTOM 2, RIGHT 3, CENTER 4. */
    static final int TOP = 0;
    static final int LEFT = 1;
    static final int BOTTOM = 2;
    static final int RIGHT = 3;
    static final int CENTER = 4;

    /**
     * Four sides, in the order top, bottom, left, right.
     */
    public static final class Insets {
        int top;
        int bottom;
        int left;
        int right;

        /**
         * Takes the sides in the order top, bottom, left, right, not clockwise; setMargins and
         * setPadding pass theirs through in that same order.
         */
        public final void set(int top, int bottom, int left, int right) {
            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
        }
    }

    private Painter painter;
    private Bitmap image;
    private int borderWidth;
    private final Insets margin = new Insets();
    private final Insets padding = new Insets();
    private int gapY;
    /**
     * Starts at CENTER, so a fresh style centres content on both axes.
     */
    private int alignment = CENTER;

    public final void setBackground(Painter painter) {
        this.painter = painter;
    }

    public final void setBackground(Bitmap image) {
        this.image = image;
    }

    public final void setBorderWidth(int width) {
        borderWidth = width;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final void setMargins(int top, int bottom, int left, int right) {
        margin.set(top, bottom, left, right);
    }

    public final Insets getMargin() {
        return margin;
    }

    public final void setPadding(int top, int bottom, int left, int right) {
        padding.set(top, bottom, left, right);
    }

    public final Insets getPadding() {
        return padding;
    }

    /**
     * The gaps between items; the stacking layout uses the vertical one.
     */
    public final void setGap(int horizontal, int vertical) {
        gapY = vertical;
    }

    final int getGapY() {
        return gapY;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Where content of the given size starts inside a box: x first, then y.
     */
    final int[] align(int x, int y, int width, int height, int contentWidth, int contentHeight) {
        // Both axes start centred, with integer division rounding toward zero. A box at x 10 and
        // width 100 holding content 40 wide gives ax 10 + 30 = 40. Content wider than the box
        // gives an ax left of x.
        int ax = x + (width - contentWidth) / 2;
        int ay = y + (height - contentHeight) / 2;
        // Only one branch runs, so LEFT and RIGHT move ax alone and keep ay centred, and TOP and
        // BOTTOM move ay alone; with RIGHT the example above gives 10 + 100 - 40 = 70.
        if (alignment == LEFT) {
            ax = x;
        } else if (alignment == RIGHT) {
            ax = x + width - contentWidth;
        } else if (alignment == TOP) {
            ay = y;
        } else if (alignment == BOTTOM) {
            ay = y + height - contentHeight;
        }
        return new int[] { ax, ay };
    }

    /**
     * The painter fills the box first, then the picture goes on at the box's corner, and the
     * border comes last so neither covers it.
     */
    final void paint(Graphics2 g, int x, int y, int width, int height) {
        if (painter != null) {
            painter.paint(g, new Rectangle(x, y, width, height));
        }
        if (image != null) {
            g.drawBitmap(image, x, y);
        }
        g.setColor(0);
        // Each pass draws an outline one pixel further in on every side and two pixels smaller, so
        // a width of 3 gives nested outlines at offsets 0, 1 and 2, and a width of 0 draws none.
        for (int i = 0; i < borderWidth; i++) {
            g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
        }
    }
}
