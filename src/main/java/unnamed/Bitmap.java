/*
 * Wraps an lcdui Image. New bitmaps are made from encoded bytes, from an existing image, or from
 * ARGB pixels. Cropping and scaling always return a new Bitmap and leave this one unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image that can be cut, scaled and drawn through Graphics2.
 */
public final class Bitmap {
    private final Image image;

    private Bitmap(Image image) {
        this.image = image;
    }

    public static Bitmap create(byte[] data, int offset, int length) {
        return new Bitmap(Image.createImage(data, offset, length));
    }

    public static Bitmap fromImage(Image image) {
        return new Bitmap(image);
    }

    static Bitmap createFromPixels(int[] rgb, int width, int height) {
        // The alpha flag keeps each pixel's transparency from the top byte of the ARGB value.
        return new Bitmap(Image.createRGBImage(rgb, width, height, true));
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    public final Bitmap crop(int x, int y, int width, int height) {
        // Transform 0 copies the region without rotation or mirroring.
        return new Bitmap(Image.createImage(image, x, y, width, height, 0));
    }

    /**
     * Nearest-pixel scaling to the given size.
     */
    public final Bitmap scale(int width, int height) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] source = getRgb();
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel takes the source pixel at the proportional position,
                // multiplied before dividing to keep integer precision. Scaling 90 wide to 30 wide
                // maps x = 5 to 5 * 90 / 30 = 15. Because x < width, the source index always stays
                // below w.
                scaled[y * width + x] = source[(y * h / height) * w + x * w / width];
            }
        }
        return new Bitmap(Image.createRGBImage(scaled, width, height, true));
    }

    final int[] getRgb() {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        // The scan length equals the image width, so the rows lie one after another in the array.
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    final void draw(Graphics2 g, Object target, int x, int y) {
        g.drawImage(image, x, y, 0);
    }
}
