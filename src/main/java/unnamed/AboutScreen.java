/*
 * Full-screen about dialog that uses the dialog image as its background. paint draws the title,
 * the subtitle, a fixed caption and the author, each centred horizontally. Key presses and
 * releases do nothing.
 */
package unnamed;

public final class AboutScreen extends Screen {
    private Bitmap dialogImage;
    private FontMetrics font;

    public AboutScreen(Container parent) {
        super();
        dialogImage = ResourceLoader.loadImage("dialog_info.png");
        getStyle().setBackground(dialogImage);
        font = FontMetrics.getDefault();
    }

    public final void paint(Graphics2 g) {
        g.setColor(16777215);
        // Each line is centred at x = (content width − text width) / 2, so a width of 240 and a
        // text of 100 give x = 70. The rows start at y 25 and step down by the font height plus 5.
        g.drawString(AppConfig.TITLE, (getContentWidth() - font.stringWidth(AppConfig.TITLE)) / 2, 25);
        g.drawString(AppConfig.SUBTITLE, (getContentWidth() - font.stringWidth(AppConfig.SUBTITLE)) / 2, 25 + font.getHeight() + 5);
        g.drawString("Developed By", (getContentWidth() - font.stringWidth("Developed By")) / 2, 25 + (font.getHeight() + 5) * 2);
        g.drawString(AppConfig.AUTHOR, (getContentWidth() - font.stringWidth(AppConfig.AUTHOR)) / 2, 25 + (font.getHeight() + 5) * 3);
    }

    public final void onKeyPressed(int keyCode) {
    }

    public final void onKeyReleased(int keyCode) {
    }

    protected final Dimension createBounds() {
        return new Dimension(Device.screenWidth, Device.screenHeight);
    }
}
