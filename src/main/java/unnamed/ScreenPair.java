/*
 * Holds two list items and makes onEnter and setActive no-ops by default. Subclasses supply the
 * painting and the focusability.
 */
package unnamed;

public abstract class ScreenPair implements Renderable {
   private ListItem first;
   private ListItem second;

   public final void setPair(ListItem first, ListItem second) {
      this.first = first;
      this.second = second;
      // Each member that is a Screen saves its state when the pair is set. Null members are
      // skipped.
      if ((first != null) && first instanceof Screen) {
         ((Screen) first).saveState();
      }
      if ((second != null) && second instanceof Screen) {
         ((Screen) second).saveState();
      }
   }

   public void onEnter() {
   }

   public final ListItem getSecond() {
      return second;
   }

   public final ListItem getFirst() {
      return first;
   }

   public void clearPair() {
      first = null;
      second = null;
   }

   public ScreenPair setActive(boolean active) {
      return this;
   }

   public abstract boolean isFocusable();

   public abstract void paint(Graphics2 g);
}
