/*
 * Sizes its content as the image stacked above one line of text in the default font, as wide as
 * the wider of the two. It paints that block where the style's align puts it within its bounds.
 * The preferred size comes from ListItem, which adds padding and border to createBounds.
 */
package unnamed;

/**
 * Shows an image, a text or both, placed by the style's alignment.
 */
public class Label extends ListItem {
    private Bitmap image;
    private String text = "";
    private String styleName;

    public Label() {
    }

    public Label(Bitmap image) {
        this.image = image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyleName(String name) {
        styleName = name;
    }

    public Dimension getPreferredSize() {
        return new Dimension(getPreferredWidth(), getPreferredHeight());
    }

    public void setSize(Dimension size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
    }

    protected Dimension createBounds() {
        FontMetrics font = FontMetrics.getDefault();
        int w = (image == null) ? 0 : image.getWidth();
        int h = (image == null) ? 0 : image.getHeight();
        if (text.length() > 0) {
            w = Math.max(w, font.stringWidth(text));
            // Example: a 40x20 image with text 60 wide and a 12-high font gives 60x32.
            h += font.getHeight();
        }
        return new Dimension(w, h);
    }

    public void paint(Graphics2 g) {
        Dimension content = createBounds();
        int[] at = getStyle().align(getX(), getY(), getWidth(), getHeight(), content.getWidth(),
                content.getHeight());
        if (image != null) {
            g.drawBitmap(image, at[0], at[1]);
            // Moves the text below the image, matching the height summed in createBounds.
            at[1] += image.getHeight();
        }
        if (text.length() > 0) {
            g.setColor(0xFFFFFF);
            g.drawString(text, at[0], at[1]);
        }
    }
}
