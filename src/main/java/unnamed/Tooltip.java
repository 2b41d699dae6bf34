package unnamed;

/*
 * this class is for showing tooltip for the particular icon and option
 */

final class Tooltip implements Overlay {

    /**
     * The label displayed in the tooltip.
     */
    private Label tooltipLabel;

    /**
     * Whether the tooltip is painted.
     */
    private boolean visible;

    /**
     * The owner that is repainted around the tooltip.
     */
    private final Surface owner;

    public Tooltip(Surface owner) {
        this.owner = owner;

        visible = true;

        tooltipLabel = new Label();
        tooltipLabel.setStyleName("VKBtooltip");
    }

    public final void onFocusChanged(KeyButton component) {

        // If the focused key has the same text, nothing moves and nothing is repainted.
        if (tooltipLabel.getText().equals(
                component.getText())) return;

        visible = true;
        // The old area, with a 2 px margin, is repainted before the label moves, so its previous
        // position gets cleared. The new area is repainted afterwards.
        owner.repaint(
                tooltipLabel.getAbsX() - 2, tooltipLabel.getAbsY() - 2,
                tooltipLabel.getWidth() + 4, tooltipLabel.getHeight() + 4);

        tooltipLabel.setText(component.getText());
        tooltipLabel.setSize(tooltipLabel.getPreferredSize());
        tooltipLabel.setX(
                component.getAbsoluteX() + (component.getWidth() - tooltipLabel
                        .getWidth()) / 2);
        // The label rises by 4/3 of its height: an 18 px label ends 24 px above the key.
        tooltipLabel.setY(component.getAbsoluteY()
                - (tooltipLabel.getPreferredHeight() << 2) / 3);

        owner.repaint(
                tooltipLabel.getAbsX() - 2, tooltipLabel.getAbsY() - 2,
                tooltipLabel.getPreferredWidth() + 4, tooltipLabel.getPreferredHeight() + 4);
    }

    public final void paintTooltip(Graphics2 graphics, Rectangle bounds) {
        if (visible) {
            tooltipLabel.paint(graphics);
        }
    }

    /**
     * Hides the tooltip and repaints its owner.
     */
    static void hide(Tooltip tooltip) {
        // Only onFocusChanged with a different text makes the tooltip visible again.
        tooltip.visible = false;
        tooltip.owner.repaint();
    }
}
