/*
 * A ListItem holding child items, each with a constraint string, in two vectors kept at matching
 * indexes. Its preferred size comes from its layout's measure. doLayout places the children and
 * then recurses into child screens. paint translates to the screen's origin and clips each child,
 * and getComponentAt finds the topmost, innermost visible child under a pointer. Adding an item
 * makes this screen its parent, and getAbsX and getBaseScreen follow that link upward.
 */
package unnamed;

import java.util.Vector;

/**
 * A panel of items placed by its layout, each under a constraint such as "North" or "Center".
 */
public class Screen extends ListItem {
    private static boolean busy;

    /**
     * items and constraints always change together, so index i in one matches index i in the
     * other.
     */
    private final Vector items = new Vector();
    private final Vector constraints = new Vector();
    private Label header;
    private ListItem selection;
    private Vector pending;

    public void add(ListItem item) {
        // Adds with an empty constraint; the Layout shown here does not read constraints.
        add("", item);
    }

    public void add(String constraint, ListItem item) {
        // The parent link routes the child's absolute position and getBaseScreen through this
        // screen.
        item.parent = this;
        items.addElement(item);
        constraints.addElement(constraint);
    }

    final void remove(ListItem item) {
        int index = items.indexOf(item);
        // An item that is not held is ignored; otherwise its constraint goes from the same index
        // so the two vectors stay aligned.
        if (index >= 0) {
            items.removeElementAt(index);
            constraints.removeElementAt(index);
        }
    }

    public void removeAll() {
        items.removeAllElements();
        constraints.removeAllElements();
    }

    public int getComponentCount() {
        return items.size();
    }

    public ListItem getComponent(int index) {
        return (ListItem) items.elementAt(index);
    }

    final String getConstraint(int index) {
        return (String) constraints.elementAt(index);
    }

    public int getItemCount() {
        return getComponentCount();
    }

    public ListItem getItem(int index) {
        return getComponent(index);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public int getContentWidth() {
        Style.Insets p = getStyle().getPadding();
        // Example: width 200, padding 5 on each side and border 2 give 200 - 10 - 4 = 186.
        return getWidth() - p.left - p.right - 2 * getStyle().getBorderWidth();
    }

    /**
     * The label painted across the top of this screen, made on first use.
     */
    public Label getHeader() {
        if (header == null) {
            header = new Label();
        }
        return header;
    }

    public void attachCapture(CaptureSession session) {
        add(session);
    }

    public void detachCapture(CaptureSession session) {
        remove(session);
    }

    public BaseScreen getBaseScreen() {
        ListItem item = this;
        // Returns the first item in the chain, this one included, that is a BaseScreen, or null if
        // none is.
        while (item != null && !(item instanceof BaseScreen)) {
            item = item.parent;
        }
        return (BaseScreen) item;
    }

    public void setSelection(ListItem from, ListItem to, boolean animate) {
        selection = to;
    }

    /**
     * Hook for screens that keep state across a switch.
     */
    public void saveState() {
    }

    public void refresh() {
        repaint();
    }

    static void setBusy(boolean isBusy) {
        busy = isBusy;
    }

    static Vector getPending(Screen screen) {
        return screen.pending;
    }

    static void setPending(Screen screen, Vector list) {
        screen.pending = list;
    }

    protected Dimension createBounds() {
        // measure covers only the children; ListItem adds padding and border around it.
        return getLayout().measure(this);
    }

    /**
     * Places the items, then lets each panel among them place its own.
     */
    void doLayout() {
        // This screen's items are placed before child screens place theirs, because a child lays
        // out inside the width it was just given.
        getLayout().relayout(this);
        for (int i = 0; i < items.size(); i++) {
            if (items.elementAt(i) instanceof Screen) {
                ((Screen) items.elementAt(i)).doLayout();
            }
        }
    }

    void paintHeader(Graphics2 g) {
        if (header != null) {
            // The header spans the full width at its preferred height and is placed again on each
            // paint. It is not among the items, so layout and hit tests never see it.
            Layout.place(header, getX(), getY(), getWidth(), header.getPreferredHeight());
            header.paintComponent(g);
        }
    }

    /**
     * Paints the items, each clipped to its bounds, in this screen's coordinates.
     */
    public void paint(Graphics2 g) {
        // Children's x and y are relative to this screen, so the origin moves before drawing and
        // is restored after; each clip is set in the moved space.
        g.translate(getX(), getY());
        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.elementAt(i);
            g.setClip(item.getX(), item.getY(), item.getWidth(), item.getHeight());
            item.paintComponent(g);
        }
        g.translate(-getX(), -getY());
    }

    /**
     * The innermost visible item at the absolute point, this screen when no item holds it, or
     * null when the point is outside.
     */
    public ListItem getComponentAt(int px, int py) {
        // Scans from the last added item, which paints last and so lies on top; overlapping items
        // resolve to the one drawn above.
        for (int i = items.size() - 1; i >= 0; i--) {
            ListItem item = (ListItem) items.elementAt(i);
            if (item.isVisible() && item.contains(px, py)) {
                // A nested screen is searched in turn and returns itself when none of its children
                // holds the point.
                return (item instanceof Screen) ? ((Screen) item).getComponentAt(px, py) : item;
            }
        }
        // Null only when the point lies outside this screen.
        return contains(px, py) ? this : null;
    }
}
