package unnamed;

/**
 * Graphics object used for rendering across a diverse set of target platforms.
 */
public class Graphics2 {

    /**
     * The delegate acting as the GUI component target.
     */
    private Object target;

    /**
     * Graphics object used to actually draw the items.
     */
    private GraphicsBackend graphics;

    /**
     * Offset coordinates.
     */
    private int offsetX, offsetY;

    /**
     * The current color.
     */
    private int color;

    /**
     * The current font.
     */
    private FontMetrics font = FontMetrics.getDefault();

    /**
     * Constructs a new <code>Graphics2</code> with the specified target.
     */
    Graphics2(Object target) {
        this.target = target;
        graphics = Cache.getInstance().getGraphicsBackend();
    }

    /**
     * Sets the target that will receive rendered graphics.
     * 
     * @param target the target that will receive rendered graphics.
     */
    final void setTarget(Object target) {
        this.target = target;
    }

    /**
     * Returns the target that will receive rendered graphics.
     * 
     * @return the target that will receive rendered graphics.
     */
    final Object getTarget() {
        return target;
    }

    /**
     * Adds the given amounts to the offset that is applied to all subsequent
     * drawing coordinates.
     * 
     * @param x the amount added to the x offset.
     * @param y the amount added to the y offset.
     */
    public final void translate(int x, int y) {
        // Offsets accumulate. Undoing a translation needs the negated amounts.
        offsetX += x;
        offsetY += y;
    }

    /**
     * Retrieves the x offset.
     * 
     * @return the x offset.
     */
    public final int getOffsetX() {
        return offsetX;
    }

    /**
     * Retrieves the y offset.
     * 
     * @return the y offset.
     */
    public final int getOffsetY() {
        return offsetY;
    }

    /**
     * Retrieves the current color.
     * 
     * @return the current color.
     */
    public final int getColor() {
        return color;
    }

    /**
     * Sets the current color.
     * 
     * @param color the RGB color.
     */
    public final void setColor(int color) {
        // The alpha byte is dropped: 0x80FF0000 is stored as 0x00FF0000, so getColor never returns
        // alpha.
        color &= 0x00ffffff;
        this.color = color;

        graphics.setColor(target, this.color);
    }

    /**
     * Sets the current font for text rendering operations.
     * 
     * @param font the <code>FontMetrics</code> specifying the font.
     */
    public final void setFont(FontMetrics font) {
        this.font = font;

        // set the font if it is not in bitmap
        if (!(font instanceof BitmapFont)) {
            // A bitmap font draws its own glyphs, so the backend font is left as it was.
            graphics.setFont(target, font.getNativeFont());
        }
    }

    /**
     * Retrieves the width of the target object.
     * 
     * @return the width of the target object.
     */
    public final int getWidth() {
        // This is the width remaining right of the offset: a 240 px target with offsetX 40 gives
        // 200.
        return graphics.getWidth(target) - offsetX;
    }

    public final int[] getBounds() {
        // The order is width, height, top, bottom.
        return new int[] { getWidth(), getHeight(), getTop(), getBottom() };
    }

    public final void setBounds(int[] bounds) {
        // The four entries go to clipRect as x, y, width and height, with the position shifted by
        // the offset.
        clipRect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    /**
     * Retrieves the height of the target object.
     * 
     * @return the height of the target object.
     */
    public final int getHeight() {
        return graphics.getHeight(target) - offsetY;
    }

    public final int getTop() {
        return graphics.getTop(target);
    }

    public final int getBottom() {
        return graphics.getBottom(target);
    }

    public final int getClipX() {
        return graphics.getClipX(target) - offsetX;
    }

    public final int getClipY() {
        return graphics.getClipY(target) - offsetY;
    }

    public final int getClipWidth() {
        return graphics.getClipWidth(target);
    }

    public final int getClipHeight() {
        return graphics.getClipHeight(target);
    }

    /**
     * Sets the clipping rectangle.
     * 
     * @param x the left boundary for the clipping rectangle.
     * @param y the top boundary for the clipping rectangle.
     * @param width the width of the clipping rectangle.
     * @param height the height of the clipping rectangle.
     */
    public final void setClip(int x, int y, int width, int height) {
        graphics.setClip(target, offsetX + x, offsetY + y, width, height);
    }

    /**
     * Intersects the clipping rectangle with the specified clipping rectangle.
     * 
     * @param x the left boundary for the clipping rectangle.
     * @param y the top boundary for the clipping rectangle.
     * @param width the width of the clipping rectangle.
     * @param height the height of the clipping rectangle.
     */
    public final void clipRect(int x, int y, int width, int height) {
        graphics.clipRect(target, offsetX + x, offsetY + y, width, height);
    }

    /**
     * Draws a line in the current color from the point (x1, y1) to (x2, y2) in
     * this graphics context's coordinate system.
     * 
     * @param x1 the x coordinate of the start point.
     * @param y1 the y coordinate of the start point.
     * @param x2 the x coordinate of the end point.
     * @param y2 the y coordinate of the end point.
     */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(target, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2);
    }

    /**
     * Fills a rectangle in the current color.
     * 
     * @param x the left x coordinate of the rectangle.
     * @param y the top y coordinate of the rectangle.
     * @param width the width of the rectangle.
     * @param height the height of the rectangle.
     */
    public final void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(target, offsetX + x, offsetY + y, width, height);
    }

    /**
     * Draws a rectangle using the current color.
     * 
     * @param x the left x coordinate of the rectangle.
     * @param y the top y coordinate of the rectangle.
     * @param width the width of the rectangle.
     * @param height the height of the rectangle.
     */
    public final void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(target, offsetX + x, offsetY + y, width, height);
    }

    /**
     * Draws a rounded rectangle using the current color.
     * 
     * @param x the left x coordinate of the rectangle.
     * @param y the top y coordinate of the rectangle.
     * @param width the width of the rectangle.
     * @param height the height of the rectangle.
     * @param arcWidth the width of the arc.
     * @param arcHeight the height of the arc.
     */
    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.drawRoundRect(target, offsetX + x, offsetY + y, width, height, arcWidth, arcHeight);
    }

    /**
     * Lightens the color by a specified amount.
     * 
     * @param amount the amount by which the color is to be lightened.
     */
    public final void lighten(int amount) {
        int r = color >> 16 & 0xff, g = color >> 8 & 0xff, b = color & 0xff;
        // Channels saturate independently: 0x80F010 lightened by 0x20 gives 0xA0FF30.
        r = Math.min(0xff, r + amount);
        g = Math.min(0xff, g + amount);
        b = Math.min(0xff, b + amount);

        setColor(r << 16 & 0x00ff0000 | g << 8 & 0x0000ff00 | b & 0x000000ff);
    }

    /**
     * Darkens the color by a specified amount.
     * 
     * @param amount the amount by which the color is to be darkened.
     */
    public final void darken(int amount) {
        int r = color >> 16 & 0xff, g = color >> 8 & 0xff, b = color & 0xff;
        // Each channel stops at 0: 0x305010 darkened by 0x40 gives 0x001000.
        r = Math.max(0, r - amount);
        g = Math.max(0, g - amount);
        b = Math.max(0, b - amount);

        setColor(r << 16 & 0x00ff0000 | g << 8 & 0x0000ff00 | b & 0x000000ff);
    }

    /**
     * Draws the outline of a round-cornered rectangle.
     * 
     * @param x the left edge of the rectangle
     * @param y the top edge of the rectangle
     * @param width the width of the rectangle
     * @param height the height of the rectangle
     * @param arcWidth the horizontal diameter of the arc at the four corners
     * @param arcHeight the vertical diameter of the arc at the four corners
     */
    public final void drawRoundRectOutline(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.drawRoundRectOutline(target, offsetX + x, offsetY + y, width, height, arcWidth, arcHeight);
    }

    /**
     * Draws text onto the graphics target.
     * 
     * @param s the text to be drawn.
     * @param x the x coordinate of the text location.
     * @param y the y coordinate of the text location.
     * @param flags the decoration flags of the text.
     */
    public final void drawString(String s, int x, int y, int flags) {
        // Flag 0x08 draws a black copy 2 px above and flag 0x10 a white copy 2 px below; with both
        // set, the shadow settings win. The copy is drawn first by a recursive call with those two
        // flags cleared. The text itself is then drawn on top in the original color.
        while (flags != 0) {
            boolean outline = (flags & 0x08) != 0;
            boolean shadow = (flags & 0x10) != 0;

            // draw search focus (with shadow and outline)
            if (outline || shadow) {

                // reset flag and save values
                flags &= ~0x08 & ~0x10;
                int oldColor = color;
                int oldStyle = graphics.getStrokeStyle();
                int shadowColor = 0x00000000;
                int adjustY = -2;

                if (shadow) {
                    shadowColor = 0x00ffffff;
                    adjustY = 2;
                }

                setColor(shadowColor);
                // A stroke style of 0xff is swapped for 0x8c while the copy is drawn, and restored
                // afterwards.
                if (oldStyle == 0xff) setStrokeStyle(0x8c);

                drawString(s, x, y + adjustY, flags);

                setStrokeStyle(oldStyle);
                setColor(oldColor);
            }

            // draw text (without outline)
            else {
                drawText(s, x, y);
                // line below the text
                if ((flags & 0x01) != 0) {
                    // With a font 16 px high, the underline sits at y + 15 and the strike line at
                    // y + 8.
                    drawLine(x, y + font.getHeight() - 1, x + font.stringWidth(s), y + font.getHeight() - 1);
                }
                // line through the middle of the text
                if ((flags & 0x02) != 0) {
                    drawLine(x, y + font.getHeight() / 2, x + font.stringWidth(s), y + font.getHeight() / 2);
                }
                // line above the text
                if ((flags & 0x04) != 0) {
                    drawLine(x, y, x + font.stringWidth(s), y);
                }
                // If only line flags remain, the text is drawn here and the method returns. If no
                // flags remain, the loop ends and the text is drawn below.
                return;
            }
        }
        drawText(s, x, y);
    }

    private void drawText(String s, int x, int y) {

        // Native fonts get the offset added here. Bitmap fonts receive the raw coordinates
        // together with this object, not an offset-adjusted position.
        if (!(font instanceof BitmapFont)) {
            graphics.drawString(target, s, x + offsetX, y + offsetY);
            return;
        }

        char[] characters = s.toCharArray();
        font.drawChars(this, characters, 0, characters.length, x, y);
    }

    /**
     * Draws text onto the graphics target.
     * 
     * @param s the text to be drawn.
     * @param x the x coordinate of the text location.
     * @param y the y coordinate of the text location.
     */
    public final void drawString(String s, int x, int y) {
        drawString(s, x, y, 0);
    }

    /**
     * Draws a bitmap onto the graphics target.
     * 
     * @param bitmap the bitmap to be drawn.
     * @param x the x coordinate of the bitmap location.
     * @param y the y coordinate of the bitmap location.
     */
    public final void drawBitmap(Bitmap bitmap, int x, int y) {
        // The coordinates are passed unshifted. The bitmap receives this object and the raw
        // target.
        bitmap.draw(this, target, x, y);
    }

    /**
     * Draws a bitmap resized to the given width and height.
     * 
     * @param bitmap the bitmap to be drawn.
     * @param x the x coordinate of the bitmap location.
     * @param y the y coordinate of the bitmap location.
     * @param w the width passed to the bitmap.
     * @param h the height passed to the bitmap.
     */
    public final void drawBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        // The bitmap is resized on every call before drawing.
        drawBitmap(bitmap.scale(w, h), x, y);
    }

    /**
     * Draws an image onto the graphics target.
     * 
     * @param image the <code>Image</code> to be drawn.
     * @param x the x coordinate of the image location.
     * @param y the y coordinate of the image location.
     * @param anchor the anchor point, or 0 for none.
     */
    final void drawImage(Object image, int x, int y, int anchor) {

        // An anchor of 0 takes the plain path, with no anchoring.
        if (anchor != 0) {
            graphics.drawImageAnchored(this.target, image, offsetX + x, offsetY + y, anchor);
            return;
        }

        graphics.drawImage(this.target, image, x + offsetX, y + offsetY);
    }

    /**
     * Draws an array of RGB values.
     * 
     * @param offset (presently ignored)
     */
    final void drawRgb(int[] rgbColors, int offset, int x, int y, int width, int height,
            boolean withAlpha) {

        // 0 is always passed as the array offset, so rgbColors is read from its start.
        graphics.drawRgb(target, rgbColors, 0, x + offsetX, y + offsetY, width, height, withAlpha);
    }

    /**
     * Draws a region of the target; the offset moves the destination, as for the other
     * drawing calls.
     */
    public final void drawRegion(int x, int y, int w, int h, int xSrc, int ySrc, float widthSrc,
            float heightSrc, float transformCode) {
        graphics.drawScaledRegion(target, x + offsetX, y + offsetY, w, h, xSrc, ySrc, widthSrc, heightSrc,
                transformCode);
    }

    /**
     * Draws a region of the target; the offset moves the destination, as for the other
     * drawing calls.
     */
    public final void drawRegion(int x, int y, int w, int h, int xSrc, int ySrc, boolean tabbed) {
        graphics.drawRegion(target, x + offsetX, y + offsetY, w, h, xSrc, ySrc, tabbed);
    }

    /**
     * Draws a translucent overlay onto this <code>Graphics2</code>.
     * 
     * @param x the x coordinate of the top left corner of the region.
     * @param y the y coordinate of the top left corner of the region.
     * @param width the width of the region.
     * @param height the height of the region.
     * @param alpha the alpha value used for the blend (0x00 to 0xff).
     */
    public final void fillTranslucentRect(int x, int y, int width, int height, byte alpha) {

        // Alpha 0 draws nothing. The byte is read unsigned, so (byte) 0x80 sets stroke style 128
        // for a fill in the current color. The previous style is restored afterwards.
        if (alpha != 0x00) {
            int oldStyle = graphics.getStrokeStyle();
            graphics.setStrokeStyle(alpha & 0xff);
            graphics.fillRect(target, x + offsetX, y + offsetY, width, height);
            graphics.setStrokeStyle(oldStyle);
        }
    }

    /**
     * Sets the stroke style value of the graphics backend.
     * 
     * @param style the new value.
     */
    public final void setStrokeStyle(int style) {
        // The stroke style lives in the backend, not in this object.
        graphics.setStrokeStyle(style);
    }

    /**
     * Gets the stroke style value of the graphics backend.
     * 
     * @return the current value.
     */
    public final int getStrokeStyle() {
        return graphics.getStrokeStyle();
    }
}
