package unnamed;

public final class ResizeLayout extends Layout {

	public ResizeLayout() {
		// A width of -1 makes relayout a no-op for the life of this layout.
		this.viewWidth = -1;
		this.viewHeight = -1;
	}

	public ResizeLayout(int i, int j) {
		this.viewWidth = i;
		this.viewHeight = j;
	}

	public final void relayout(Screen screen) {
		if (viewWidth < 0) return;
		int i = screen.getComponentCount();
		int j = screen.getWidth();
		int k = screen.getHeight();
		for (int n = 0; n < i; n++) {
			ListItem c = screen.getComponent(n);
			// Positions scale by integer division: x 50, recorded width 240 and new width 320 give
			// 66. The new size then becomes the base for the next call.
			int k1 = (c.getX() * j) / viewWidth;
			int i2 = (c.getY() * k) / viewHeight;
			c.setX(k1);
			c.setY(i2);
			c.setWidth(c.getPreferredWidth());
			c.setHeight(c.getPreferredHeight());
		}
		viewWidth = j;
		viewHeight = k;
	}

	public final Dimension measure(Screen screen) {
		Dimension dimension = new Dimension();
		int group = screen.getComponentCount();
		// The size reaches the furthest right and bottom edge of any child at its preferred size.
		for (int p = 0; p < group; p++) {
			ListItem c = screen.getComponent(p);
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
