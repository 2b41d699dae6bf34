/*
 * Contract for something that can paint itself and report whether it takes focus.
 */
package unnamed;

public interface Renderable {
   void paint(Graphics2 g);

   boolean isFocusable();
}
