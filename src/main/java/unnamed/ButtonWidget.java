/*
 * Image button that keeps a small state number, uses it to choose its bitmap, and reacts only to
 * pointer events inside its own bounds. A press shows the hover image. A release inside the bounds
 * resets the state and calls onActivated, which subclasses override. State 4 blocks press and
 * release until setEnabled(true) is called.
 */
package unnamed;

public class ButtonWidget extends ListItem {
	private Bitmap hoverImage;
	private Bitmap normalImage;
	private String label = "";
	private FontMetrics font;
	/**
	 * State 1 uses the normal image and 2 and 3 use the hover image. State 4 uses the normal image
	 * and ignores input.
	 */
	private int state = 1;

	public ButtonWidget(String label) {
		this.label = label;
		font = FontMetrics.getDefault();
		hoverImage = ResourceLoader.loadImage("Button_2.png");
		normalImage = ResourceLoader.loadImage("Button_1.png");
		setFocusable(false);

		Style style = getStyle();
		style.setBorderWidth(0);
		style.setMargins(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);

		getLayout().setListener(null);
		getLayout().setSpacing(0);
	}

	public final void paint(Graphics2 g) {
		int x = getX();
		int y = getY();
		Bitmap image = null;

		if (state == 1) {
			image = normalImage;
		} else if (state == 2) {
			image = hoverImage;
		} else if (state == 3) {
			image = hoverImage;
		} else if (state == 4) {
			image = normalImage;
		}

		g.drawBitmap(image, x, y);
		g.setColor(16777215);

		// The label is centred over the image and the offset is clamped to 0 when the label is
		// wider. For example, an image of 80 and a text of 50 give an offset of 15.
		int align = (image.getWidth() - font.stringWidth(label)) / 2;
		if (align <= 0) {
			align = 0;
		}

		g.drawString(label, x + align, y + 5);
	}

	public final void onPointerPressed(int x, int y) {
		if (containsPoint(x, y)) {
			if (state != 4) {
				press();
			}
		}
	}

	public final void onPointerDragged(int x, int y) {
		if (!containsPoint(x, y)) {
			if (state != 4) {
				setHighlighted(false);
			}
		}
	}

	public final void onPointerReleased(int x, int y) {
		if (containsPoint(x, y)) {
			if (state != 4) {
				release();
			}
		}
	}

	public final void press() {
		if (state != 4) {
			state = 2;
			repaint();
		}
	}

	public final void release() {
		if (state != 4) {
			// Without pointer input and with a hover image loaded, the button stays highlighted
			// (state 3) after release. Otherwise it returns to state 1.
			if (!Flags.pointerEnabled && (hoverImage != null)) {
				state = 3;
			} else {
				state = 1;
			}

			repaint();
			onActivated();
		}
	}

	public final void setHighlighted(boolean active) {
		if (active) {
			state = 3;
		} else {
			state = 1;
		}

		repaint();
	}

	public final void setEnabled(boolean active) {
		if (active) {
			state = 1;
		} else {
			state = 4;
		}

		repaint();
	}

	public void onActivated() {
	}

	/**
	 * The comparisons are strict, so edge pixels are excluded and a press exactly on the border
	 * does not count.
	 */
	private boolean containsPoint(int px, int py) {
		return (px > getAbsX()) && (px < (getAbsX() + getWidth()))
				&& (py > getAbsY()) && (py < (getAbsY() + getHeight()));
	}

	/**
	 * The size always follows the hover image, even though paint draws whichever image the state
	 * selects.
	 */
	protected final Dimension createBounds() {
		return new Dimension(hoverImage.getWidth(), hoverImage.getHeight());
	}
}
