/*
 * Measures and draws text in the platform default font through one shared instance. Drawing goes
 * through Graphics2 with the font that is already set there.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Measures and draws text in the device's default font.
 */
public class FontMetrics {
    private static FontMetrics defaultFont;
    private final Font font = Font.getDefaultFont();

    FontMetrics() {
    }

    public static FontMetrics getDefault() {
        // Created on first use and kept from then on.
        if (defaultFont == null) {
            defaultFont = new FontMetrics();
        }
        return defaultFont;
    }

    public final Object getNativeFont() {
        return font;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }

    void drawChars(Graphics2 g, char[] data, int offset, int length, int x, int y) {
        // Only the given range of the array becomes the drawn string.
        g.drawString(new String(data, offset, length), x, y);
    }
}
