/*
 * Carries out every Graphics2 drawing call on the lcdui Graphics passed in as the target object.
 * It keeps no drawing state except a stroke style, which is only stored. It reports the screen
 * size from Device rather than from the target, and reads clip values from the target itself.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on an lcdui Graphics, the target that Graphics2 passes to every call.
 */
class GraphicsBackend {
    private int strokeStyle = 0xff;

    private static Graphics g(Object target) {
        // Every target must be an lcdui Graphics, or this cast throws ClassCastException.
        return (Graphics) target;
    }

    void setColor(Object target, int color) {
        g(target).setColor(color);
    }

    void setFont(Object target, Object font) {
        g(target).setFont((Font) font);
    }

    int getWidth(Object target) {
        // The size comes from Device, whatever the target is.
        return Device.screenWidth;
    }

    int getHeight(Object target) {
        return Device.screenHeight;
    }

    int getTop(Object target) {
        return g(target).getClipY();
    }

    int getBottom(Object target) {
        // The bottom is exclusive. A clip at y 10 with height 50 gives 60.
        return g(target).getClipY() + g(target).getClipHeight();
    }

    int getClipX(Object target) {
        return g(target).getClipX();
    }

    int getClipY(Object target) {
        return g(target).getClipY();
    }

    int getClipWidth(Object target) {
        return g(target).getClipWidth();
    }

    int getClipHeight(Object target) {
        return g(target).getClipHeight();
    }

    void setClip(Object target, int x, int y, int width, int height) {
        g(target).setClip(x, y, width, height);
    }

    void clipRect(Object target, int x, int y, int width, int height) {
        // Intersects the current clip with the rectangle, so the clip can only shrink.
        g(target).clipRect(x, y, width, height);
    }

    void drawLine(Object target, int x1, int y1, int x2, int y2) {
        g(target).drawLine(x1, y1, x2, y2);
    }

    void fillRect(Object target, int x, int y, int width, int height) {
        g(target).fillRect(x, y, width, height);
    }

    void drawRect(Object target, int x, int y, int width, int height) {
        g(target).drawRect(x, y, width, height);
    }

    void drawRoundRect(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        // Fills the rounded rectangle; drawRoundRectOutline draws only its outline.
        g(target).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    void drawRoundRectOutline(Object target, int x, int y, int width, int height, int arcWidth,
            int arcHeight) {
        g(target).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    int getStrokeStyle() {
        return strokeStyle;
    }

    void setStrokeStyle(int style) {
        strokeStyle = style;
    }

    void drawString(Object target, String text, int x, int y) {
        // The TOP | LEFT anchor makes x, y the text's top-left corner.
        g(target).drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    void drawImageAnchored(Object target, Object image, int x, int y, int anchor) {
        g(target).drawImage((Image) image, x, y, anchor);
    }

    void drawImage(Object target, Object image, int x, int y) {
        g(target).drawImage((Image) image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    void drawRgb(Object target, int[] rgb, int offset, int x, int y, int width, int height,
            boolean alpha) {
        // The scan length equals the width, so the rows in rgb lie one after another from the
        // offset.
        g(target).drawRGB(rgb, offset, width, x, y, width, height, alpha);
    }

    /**
     * Copies the region at xSrc, ySrc of the target to x, y; the scale factors are not applied.
     */
    void drawScaledRegion(Object target, int x, int y, int width, int height, int xSrc, int ySrc,
            float scaleX, float scaleY, float transform) {
        drawRegion(target, x, y, width, height, xSrc, ySrc, false);
    }

    void drawRegion(Object target, int x, int y, int width, int height, int xSrc, int ySrc,
            boolean tabbed) {
        // Copies within the same target, with the copy's top-left corner placed at x, y.
        g(target).copyArea(xSrc, ySrc, width, height, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
