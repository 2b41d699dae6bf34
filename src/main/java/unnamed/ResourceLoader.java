/*
 * Two static helpers that return Bitmaps. loadImage reads a resource by name from the jar root,
 * and on failure prints the error and returns null. numberImage renders a number in the default
 * font into a new image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads the images shipped in the jar and draws numbers as images.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static Bitmap loadImage(String name) {
        try {
            return Bitmap.fromImage(Image.createImage("/" + name));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The number in white on black, one pixel of room round it.
     */
    public static Bitmap numberImage(int number) {
        String text = String.valueOf(number);
        Font font = Font.getDefaultFont();
        // Width and height grow by 2 so that the text drawn at (1, 1) keeps a one-pixel black
        // border on every side.
        Image image = Image.createImage(font.stringWidth(text) + 2, font.getHeight() + 2);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(0xFFFFFF);
        g.setFont(font);
        g.drawString(text, 1, 1, Graphics.TOP | Graphics.LEFT);
        return Bitmap.fromImage(image);
    }
}
