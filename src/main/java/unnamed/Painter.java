/*
 * Paints into the clip rectangle it is given with the given Graphics2; one method only.
 */
package unnamed;

/**
 * Paints a background into the given bounds.
 */
public interface Painter {
    void paint(Graphics2 g, Rectangle clip);
}
