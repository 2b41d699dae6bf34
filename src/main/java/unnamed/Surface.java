/*
 * Lets a holder ask for a region, or all of it, to be redrawn.
 */
package unnamed;

/**
 * Something that can repaint all or part of itself.
 */
public interface Surface {
    void repaint(int x, int y, int width, int height);

    void repaint();
}
