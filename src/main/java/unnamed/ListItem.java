/*
 * Base of everything shown on a screen. It holds bounds relative to the parent Screen, a style, a
 * focus style and a layout made on first use, and preferred sizes that fall back to createBounds
 * plus padding and twice the border width. Absolute coordinates walk up the parent chain, so
 * contains tests absolute pointer points. paintComponent draws the style, then the header, then
 * the item. The handle* pointer methods forward to the on* hooks that subclasses override.
 */
package unnamed;

/**
 * Anything placed on a screen: bounds relative to its parent, a style, a preferred size and the
 * paint and input hooks that subclasses fill in. Pointer coordinates are absolute.
 */
public class ListItem {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * -1 means unset; any value of 0 or more overrides the measured size, so 0 is a real preferred
     * size.
     */
    private int preferredWidth = -1;
    private int preferredHeight = -1;
    private final Style style = new Style();
    private Style focusStyle;
    Layout layout;
    private boolean visible = true;
    private boolean focusable = true;
    Screen parent;

    public Style getStyle() {
        return style;
    }

    public Style getFocusStyle() {
        if (focusStyle == null) {
            focusStyle = new Style();
        }
        return focusStyle;
    }

    public Style.Insets getMargin() {
        return style.getMargin();
    }

    public Layout getLayout() {
        if (layout == null) {
            layout = new Layout();
        }
        return layout;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAbsX() {
        // Sums offsets up the chain: an item at x 5 in a screen at x 10, whose own parent is at x
        // 20, is at absolute x 35.
        return (parent == null) ? x : parent.getAbsX() + x;
    }

    public int getAbsY() {
        return (parent == null) ? y : parent.getAbsY() + y;
    }

    /**
     * Whether the absolute point lies on this item.
     */
    public boolean contains(int px, int py) {
        int ax = getAbsX();
        int ay = getAbsY();
        // The right and bottom edges are excluded: for absolute x 10 and width 20, x 29 is inside
        // and x 30 is not.
        return (px >= ax) && (px < ax + width) && (py >= ay) && (py < ay + height);
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    public void setPreferredHeight(int height) {
        preferredHeight = height;
    }

    /**
     * The set preferred width, else the content's with padding and border.
     */
    public int getPreferredWidth() {
        if (preferredWidth >= 0) {
            return preferredWidth;
        }
        Style.Insets p = style.getPadding();
        // Example: content 50 wide, padding 4 on each side and border 1 give 50 + 8 + 2 = 60.
        return createBounds().getWidth() + p.left + p.right + 2 * style.getBorderWidth();
    }

    public int getPreferredHeight() {
        if (preferredHeight >= 0) {
            return preferredHeight;
        }
        Style.Insets p = style.getPadding();
        return createBounds().getHeight() + p.top + p.bottom + 2 * style.getBorderWidth();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setScreen(Screen screen) {
        parent = screen;
    }

    public void repaint() {
        AppManager.getInstance().refresh();
    }

    /**
     * Paints the style's background and border, the header if any, then the item itself.
     */
    final void paintComponent(Graphics2 g) {
        if (visible) {
            // The background and border go first so that the header and the content draw over
            // them; an invisible item draws nothing at all.
            style.paint(g, x, y, width, height);
            paintHeader(g);
            paint(g);
        }
    }

    void paintHeader(Graphics2 g) {
    }

    public void paint(Graphics2 g) {
    }

    /**
     * The content size; an item without content keeps the size it was given.
     */
    protected Dimension createBounds() {
        // Items with content override this: Label measures its image and text, and Screen asks its
        // layout.
        return new Dimension(width, height);
    }

    public void handlePointerPressed(int px, int py) {
        // The handle* entry points only forward the absolute coordinates; subclasses change the
        // reaction through the on* hooks.
        onPointerPressed(px, py);
    }

    public void handlePointerDragged(int px, int py) {
        onPointerDragged(px, py);
    }

    public void handlePointerReleased(int px, int py) {
        onPointerReleased(px, py);
    }

    public void onKeyPressed(int keyCode) {
    }

    public void onKeyReleased(int keyCode) {
    }

    public void onPointerPressed(int px, int py) {
    }

    public void onPointerDragged(int px, int py) {
    }

    public void onPointerReleased(int px, int py) {
    }
}
