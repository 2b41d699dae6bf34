/*
 * Stacks a screen's items in one column. relayout sets each item's bounds at its preferred size,
 * centred in the width left after padding. measure returns the size that stack needs, so a
 * screen's preferred size and its placement agree. The static place clamps negative sizes to zero,
 * and Screen also uses it to place its header.
 */
package unnamed;

/**
 * Places a screen's items. This one stacks them top to bottom at their preferred sizes, each
 * centred across, apart by the spacing and the style's vertical gap.
 */
public class Layout {
    private int spacing;
    private ButtonWidgetListener listener;

    public void setListener(ButtonWidgetListener listener) {
        this.listener = listener;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    final int getSpacing() {
        return spacing;
    }

    public void relayout(Screen screen) {
        Style.Insets p = screen.getStyle().getPadding();
        int inner = screen.getWidth() - p.left - p.right;
        int top = p.top;
        for (int i = 0; i < screen.getComponentCount(); i++) {
            ListItem item = screen.getComponent(i);
            int w = item.getPreferredWidth();
            int h = item.getPreferredHeight();
            // An item wider than the inner width gets a negative offset: with an inner width of
            // 100 and w of 120, it starts 10 pixels left of the padding.
            place(item, p.left + (inner - w) / 2, top, w, h);
            // The gap is also added after the last item; that is harmless because top is not used
            // after the loop.
            top += h + spacing + screen.getStyle().getGapY();
        }
    }

    public Dimension measure(Screen screen) {
        Dimension size = new Dimension();
        int count = screen.getComponentCount();
        for (int i = 0; i < count; i++) {
            ListItem item = screen.getComponent(i);
            size.setWidth(Math.max(size.getWidth(), item.getPreferredWidth()));
            size.setHeight(size.getHeight() + item.getPreferredHeight());
        }
        if (count > 1) {
            // Only the gaps between items count, and padding is left to ListItem: three items 20
            // high with spacing 4 and gap 2 measure 3*20 + 2*6 = 72.
            size.setHeight(size.getHeight() + (count - 1) * (spacing + screen.getStyle().getGapY()));
        }
        return size;
    }

    public boolean isResizable() {
        return false;
    }

    static void place(ListItem item, int x, int y, int width, int height) {
        item.setX(x);
        item.setY(y);
        item.setWidth(Math.max(0, width));
        item.setHeight(Math.max(0, height));
    }
}
