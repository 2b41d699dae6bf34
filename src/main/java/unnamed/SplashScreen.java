package unnamed;

/**
 * Paints the splash image at the origin; the parent argument is not used.
 */
final class SplashScreen implements Painter {
   // The background image
   private Bitmap background;

   // Constructor initializes the displayed image
   public SplashScreen(SplashView parent) {
      background = ResourceLoader.loadImage("splash.png");
   }

    // Method for getting the splash image
   public final Bitmap getBackground() {
      return background;
   }
   
   public final void paint(Graphics2 g, Rectangle clip) {
      g.drawBitmap(background, 0, 0);
   }
}
