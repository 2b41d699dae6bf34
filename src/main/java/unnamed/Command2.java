/*
 * An abstract image button. Pointer or key handling calls press and release, and release runs
 * execute only after a press. Four images are kept, but painting uses only the up and down ones,
 * aligned inside the button's bounds by its style.
 */
package unnamed;

/**
 * An image soft button: the first image while up, the second while held down; execute runs when
 * it is let go.
 */
public abstract class Command2 extends ListItem {
    /**
     * Index 0 up, 1 down, 2 focused, 3 disabled.
     */
    private final Bitmap[] images = new Bitmap[4];
    private boolean pressed;

    /**
     * The names are the images for up, down, focused and disabled; a missing or repeated one
     * takes the first.
     */
    protected Command2(String upImage, String downImage, String focusedImage, String disabledImage) {
        images[0] = ResourceLoader.loadImage(upImage);
        String[] names = { downImage, focusedImage, disabledImage };
        for (int i = 0; i < names.length; i++) {
            // A name equal to the up image reuses the loaded up Bitmap instead of loading it
            // again.
            images[i + 1] = (names[i] == null || names[i].equals(upImage)) ? images[0]
                    : ResourceLoader.loadImage(names[i]);
        }
    }

    public abstract void execute();

    public final void setImages(Bitmap up, Bitmap down, Bitmap focused, Bitmap disabled) {
        images[0] = up;
        images[1] = down;
        images[2] = focused;
        images[3] = disabled;
    }

    public final void press() {
        pressed = true;
        repaint();
    }

    public final void release() {
        // A release without a press is ignored, so execute runs at most once per press.
        if (pressed) {
            pressed = false;
            repaint();
            // The repaint is requested before execute, which may switch to another screen.
            execute();
        }
    }

    public final void onPointerPressed(int px, int py) {
        press();
    }

    /**
     * Letting go off the button leaves it without running it.
     */
    public final void onPointerReleased(int px, int py) {
        if (contains(px, py)) {
            release();
        } else {
            pressed = false;
            repaint();
        }
    }

    protected Dimension createBounds() {
        // The preferred size is the up image's size, so images[0] must never be null.
        return new Dimension(images[0].getWidth(), images[0].getHeight());
    }

    public void paint(Graphics2 g) {
        Bitmap image = images[pressed ? 1 : 0];
        // align returns the x, y at which the image sits inside the bounds.
        int[] at = getStyle().align(getX(), getY(), getWidth(), getHeight(), image.getWidth(),
                image.getHeight());
        g.drawBitmap(image, at[0], at[1]);
    }
}
