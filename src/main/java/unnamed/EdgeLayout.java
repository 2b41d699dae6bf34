/*
 * Uses each item's constraint string as its edge. relayout takes space from the padded area in a
 * fixed order and clamps every size to what is left. measure reports the size the edges need at
 * their preferred sizes. Only the first visible item for each edge is placed.
 */
package unnamed;

/**
 * Places items by the edge they are added under: "South" and "North" across the whole width at
 * their preferred heights, then "East" and "West" at their preferred widths, and "Center" in what
 * is left; the spacing goes between them.
 */
public final class EdgeLayout extends Layout {
    public final void relayout(Screen screen) {
        Style.Insets p = screen.getStyle().getPadding();
        int left = p.left;
        int top = p.top;
        int right = screen.getWidth() - p.right;
        int bottom = screen.getHeight() - p.bottom;
        int spacing = getSpacing();

        ListItem item = find(screen, "South");
        if (item != null) {
            // Clamped so the item never extends past the space still free.
            int h = Math.min(item.getPreferredHeight(), bottom - top);
            place(item, left, bottom - h, right - left, h);
            // Example: height 320, no padding, South preferred 40, spacing 2 gives bottom = 278
            // for the rest.
            bottom -= h + spacing;
        }
        item = find(screen, "North");
        if (item != null) {
            int h = Math.min(item.getPreferredHeight(), bottom - top);
            place(item, left, top, right - left, h);
            top += h + spacing;
        }
        item = find(screen, "East");
        if (item != null) {
            int w = Math.min(item.getPreferredWidth(), right - left);
            // East and West take the full height left between North and South.
            place(item, right - w, top, w, bottom - top);
            right -= w + spacing;
        }
        item = find(screen, "West");
        if (item != null) {
            int w = Math.min(item.getPreferredWidth(), right - left);
            place(item, left, top, w, bottom - top);
            left += w + spacing;
        }
        item = find(screen, "Center");
        if (item != null) {
            // Center gets whatever remains, which may be zero or less when the edges used it all.
            place(item, left, top, right - left, bottom - top);
        }
    }

    public final Dimension measure(Screen screen) {
        int spacing = getSpacing();
        int across = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        boolean row = false;
        for (int i = 0; i < screen.getComponentCount(); i++) {
            ListItem item = screen.getComponent(i);
            String edge = screen.getConstraint(i);
            if ("North".equals(edge) || "South".equals(edge)) {
                // North and South stack vertically, so their heights add up and the widest one
                // sets the width.
                across = Math.max(across, item.getPreferredWidth());
                height += item.getPreferredHeight() + spacing;
            } else {
                // All other items count as one row: their widths add up with spacing between them,
                // and the tallest sets the row's height.
                rowWidth += item.getPreferredWidth() + (row ? spacing : 0);
                rowHeight = Math.max(rowHeight, item.getPreferredHeight());
                row = true;
            }
        }
        // Without a row, the spacing after the last stacked item is taken back. Two 20-high North
        // items with spacing 2 measure 44 - 2 = 42. With a row, that spacing separates the stack
        // from it.
        if (!row && height > 0) {
            height -= spacing;
        }
        return new Dimension(Math.max(across, rowWidth), height + rowHeight);
    }

    private static ListItem find(Screen screen, String edge) {
        for (int i = 0; i < screen.getComponentCount(); i++) {
            // Hidden items are passed over, so their space goes to the other edges.
            if (edge.equals(screen.getConstraint(i)) && screen.getComponent(i).isVisible()) {
                return screen.getComponent(i);
            }
        }
        return null;
    }
}
