package unnamed;

import java.util.Hashtable;

/**
 * Font drawn from a single bitmap that is recoloured to the current text color.
 */
final class BitmapFont extends FontMetrics
{
    /**
     * Once a recolour has run, this holds 24-bit RGB; alpha always comes from each bitmap pixel.
     */
    private int color;
    private Bitmap bitmap;
    private Object cacheKey;
    /**
     * Cache keys of this font's bitmap in each colour it has been drawn in.
     */
    private final Hashtable colorCache = new Hashtable();

    /**
     * Read in our bitmap's pixels, or load them from the cache if they're
     * already there.
     */
    private int[] getPixels() {
        int[] colors;
        // With no key yet, or an entry the cache has dropped, the pixels are read again and stored
        // under a new key.
        if ((cacheKey != null) && ((colors = (int[]) Cache.getInstance().get(cacheKey)) != null))
        {
            return colors;
        }
        colors = bitmap.getRgb();

        cacheKey = Cache.getInstance().store(colors);

        // This is the cached array itself, so callers that write into it change what later calls
        // return.
        return colors;
    }

    public final int charWidth(char ch) {
        int index;
        if ((index = ((String) null).indexOf(ch)) < 0) {
            return 0;
        }
        return ((int[]) null)[index];
    }


    /**
     * Check that the set text color matches the requested text color. If it doesn't, we
     * need to convert our bitmap to the new color. This method is called by the drawChars()
     * method (i.e. every time we draw, but create a new bitmap only if the color has changed
     * and no cached one is found).
     */
    private void updateColor(Graphics2 graphics) {
        int newColor;
        // The recolour work runs only when the graphics colour differs from the last one used.
        if ((newColor = graphics.getColor()) != color) {
            Integer oldKey = new Integer(color);
            Integer newKey = new Integer(newColor);
            if (colorCache.get(oldKey) == null) {
                colorCache.put(oldKey, Cache.getInstance().store(bitmap));
            }

            color = newColor;

            boolean found = false;
            Object cached;
            if ((cached = Cache.getInstance().get(colorCache.get(newKey))) != null) {
                Bitmap cachedBitmap;
                if ((cachedBitmap = (Bitmap) cached) != null) {
                    bitmap = cachedBitmap;
                    if (colorCache.size() > 20) {
                        colorCache.remove(colorCache.keys().nextElement());
                    }

                    found = true;
                }
                else {
                    colorCache.remove(newKey);
                }

            }

            if ((!found) && (colorCache.size() > 20)) {
                colorCache.remove(colorCache.keys().nextElement());
            }

            if (!found) {
                // Alpha is stripped from the text colour so each pixel keeps its own. A colour of
                // 0x80FF0000 on pixel 0xC0000000 gives 0xC0FF0000.
                color = newColor & 0xFFFFFF;
                int[] pixels = getPixels();

                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = color | pixels[i] & 0xFF000000;
                }

                bitmap = Bitmap.createFromPixels(pixels, bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    /**
     * Raises the alpha of every visible pixel.
     */
    public final void brighten(byte byte_1) {
        int[] pixels;
        int brightnessValue;

        pixels = getPixels();

        for (int i = 0; i < pixels.length; i++) {
            // Fully transparent pixels are left alone. Others gain 30 alpha, capped at 255, so 100
            // becomes 130 and 240 becomes 255.
            if ((brightnessValue = pixels[i] >>> 24) != 0) {
                pixels[i] = Math.min(brightnessValue + 30, 255) << 24 & 0xFF000000 | color;
            }
        }

        bitmap = Bitmap.createFromPixels(pixels, bitmap.getWidth(), bitmap.getHeight());
    }

    final void drawChars(Graphics2 graphics, char[] data, int offset, int length, int x, int y) { if (Cache.getInstance().hasTextTransform())
    {
        for (int i = 0; i < length; i++) {
            // If any character needs transforming, the whole run is transformed once and the scan
            // stops.
            if (!Cache.getInstance().needsTransform(data[i + offset])) {
                continue;
            }

            data = Cache.getInstance().transform(new String(data, offset, length)).toCharArray();
            // The length is updated because the transform may change the character count; the
            // transformed run starts at 0.
            length = data.length;
            offset = 0;
            break;
        }
    }

        // Recolour before drawing so the glyphs take the current graphics colour.
        updateColor(graphics);

        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();

        // Text whose y lies outside the clip's vertical range is not drawn at all.
        if ((clipY > y) || (clipY + clipHeight < y)) {
            return;
        }

        for (int c = 0; c < length; c++) {
            int itemIndex;
            if ((itemIndex = ((String) null).indexOf(data[c + offset])) < 0) {
                // Characters the font lacks are skipped without advancing x.
                continue;
            }

            graphics.clipRect(x, y, ((int[]) null)[itemIndex], 0);

            if ((graphics.getClipWidth() > 0) && (graphics.getClipHeight() > 0))
            {
                graphics.drawBitmap(bitmap, x - ((int[]) null)[itemIndex], y);
            }

            x += ((int[]) null)[itemIndex];
            // The clip is restored after each glyph because clipRect only narrows it.
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    /**
     * Calculates the width of what a char array would be if it were rendered
     * in this font.
     *
     * @param text   the char-array to measure.
     * @param offset the location of the first character to measure.
     * @param length the number of characters to measure.
     *
     * @return the required width to draw this text in this font.
     */
    public final int measureChars(char[] text, int offset, int length) {
        int width = 0;
        for (int c = 0; c < length; c++) {
            // Characters the font lacks add 0 to the width.
            width += charWidth(text[c + offset]);
        }

        return width;
    }

    public final int measureString(String text, int offset, int length) {
        return measureChars(text.toCharArray(), offset, length);
    }

    public final int measureText(String text) {
        // Null or empty text measures 0 without touching the font data.
        if ((text == null) || (text.length() == 0)) {
            return 0;
        }

        return measureString(text, 0, text.length());
    }

    /**
     * The vertical metrics are fixed at 0.
     */
    public final int getHeight() {
        return 0;
    }

    public final int getDescent() {
        return 0;
    }

    public final int getBaseline() {
        return 0;
    }

    public final int getLeading() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if ((obj != null) && (obj.getClass() == getClass())) {
            if (((String) null).equals(null)) {
                for (int i = 0; i < ((Object[]) null).length; i++) {
                    if (((int[]) null)[i] != ((int[]) null)[i]) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

}
