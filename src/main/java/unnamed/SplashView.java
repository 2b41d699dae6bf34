/*
 * A MidletScreen whose style background is a SplashScreen built for this view.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

/**
 * The screen shown while the game starts: the splash image as background.
 */
public final class SplashView extends MidletScreen {
    public SplashView(ApplicationMidlet midlet) {
        super(midlet);
        getStyle().setBackground(new SplashScreen(this));
    }
}
