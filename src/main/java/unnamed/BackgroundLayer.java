/*
 * Painter that clears the area by filling a rectangle of the clip's size, starting at the origin,
 * with colour 0.
 */
package unnamed;

final class BackgroundLayer implements Painter {
   BackgroundLayer(CameraView parent) {
   }

   public final void paint(Graphics2 g, Rectangle clip) {
      g.setColor(0);
      g.fillRect(0, 0, clip.getSize().getWidth(), clip.getSize().getHeight());
   }
}
