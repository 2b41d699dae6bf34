/*
 * Lays out children by rescaling their current positions in proportion to how much the screen size
 * changed since the last layout, and gives each child its preferred size. The no-argument
 * constructor's -1 size turns relayout into a no-op. measure reports the bounding box of the
 * children's positions plus their preferred sizes.
 */
package unnamed;

public final class ResizeLayout extends Layout {

	public ResizeLayout() {
		this.viewWidth = -1;
		this.viewHeight = -1;
	}

	public ResizeLayout(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	public final void relayout(Screen screen) {
		if (viewWidth < 0) return;
		int count = screen.getComponentCount();
		int width = screen.getWidth();
		int height = screen.getHeight();
		for (int n = 0; n < count; n++) {
			ListItem c = screen.getComponent(n);
			// For example, x = 100 with a recorded width of 240 and a new width of 320 gives 100 *
			// 320 / 240 = 133, truncated by integer division.
			int x = (c.getX() * width) / viewWidth;
			int y = (c.getY() * height) / viewHeight;
			c.setX(x);
			c.setY(y);
			c.setWidth(c.getPreferredWidth());
			c.setHeight(c.getPreferredHeight());
		}
		// Stores the new size so that the next relayout scales relative to this one.
		viewWidth = width;
		viewHeight = height;
	}

	public final Dimension measure(Screen screen) {
		Dimension dimension = new Dimension();
		int count = screen.getComponentCount();
		for (int n = 0; n < count; n++) {
			ListItem c = screen.getComponent(n);
			// The width is the largest right edge and the height the largest bottom edge. A screen
			// with no children returns a freshly constructed Dimension.
			dimension.setWidth(Math.max(dimension
					.getWidth(), c.getX() + c.getPreferredWidth()));
			dimension.setHeight(Math.max(dimension
					.getHeight(), c.getY() + c.getPreferredHeight()));
		}
		return dimension;
	}

	public final boolean isResizable() {
		return true;
	}

	private int viewWidth;

	private int viewHeight;
}
