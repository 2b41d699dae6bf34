/*
 * A painter that fills the given clip area in one dark colour.
 */
package unnamed;

/**
 * Fills the game view's background in one dark colour.
 */
final class GameBackground implements Painter {
    GameBackground(GameView view) {
    }

    public final void paint(Graphics2 g, Rectangle clip) {
        g.setColor(0x202830);
        // Only the clip is filled, not the whole view.
        g.fillRect(clip.getX(), clip.getY(), clip.getSize().getWidth(), clip.getSize().getHeight());
    }
}
