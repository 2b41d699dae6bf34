/*
 * Stand-in for the ad network's SDK start and end ads: a blank placeholder ad shown full
 * screen for about 2 seconds, then the game goes on (show) or the MIDlet ends (send).
 * config "showAds" = "false" skips the ad.
 */
package MelnoVio;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class AdRequest {
	/** True while a start or end ad is on screen. */
	public static boolean ready = false;

	private final ApplicationMidlet midlet;
	private final boolean showAds;

	public AdRequest(ApplicationMidlet midlet, Hashtable config) {
		this.midlet = midlet;
		this.showAds = config == null || !"false".equals(config.get("showAds"));
	}

	/** Start ad, then midlet.startMainApp(). */
	public void show() {
		present(false);
	}

	/** End ad, then midlet.destroyApp(true). */
	public void send() {
		present(true);
	}

	private void present(final boolean end) {
		new Thread() {
			public void run() {
				try {
					if (showAds) {
						ready = true;
						Display.getDisplay(midlet).setCurrent(new AdCanvas());
						Thread.sleep(2000);
						ready = false;
					}
					if (end) {
						midlet.destroyApp(true);
					} else {
						midlet.startMainApp();
					}
				} catch (Exception e) {
					ready = false;
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static final class AdCanvas extends Canvas {
		AdCanvas() {
			setFullScreenMode(true);
		}

		// The placeholder ad: a plain block on a light background.
		protected void paint(Graphics g) {
			int w = getWidth(), h = getHeight();
			g.setColor(0xF5F5F5);
			g.fillRect(0, 0, w, h);
			g.setColor(0x3366CC);
			g.fillRect(10, h / 4, w - 20, h / 2);
		}
	}
}
