/*
 * Stand-in for the ad network's SDK ad loader. Every ad is a blank banner made at run time
 * (one plain colour, so a tester sees it arrive) and a link from AdSettings.nextLink().
 * Status: 0 loaded, 1 or 2 loading (set by LoaderThread), negative no ad
 * (-1 before loading, -code after setFailure).
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class AdLoader {
    private static final int COLOUR = 0x3366CC;
    // Replies reach the listener one at a time.
    private static final Object replyLock = new Object();

    private final int width;
    private final AdListener listener;
    private int status = -1;
    private Image image;
    private String url;

    /** Animation steps for SplashCanvas.run: a banner has none. */
    final Steps steps = new Steps();

    AdLoader(MIDlet midlet, String appId, int screenW, int screenH, String adType, AdListener listener) {
        this.width = screenW;
        this.listener = listener;
    }

    AdLoader(MIDlet midlet, int w, int h) {
        this(midlet, null, w, h, null, null);
    }

    /** In a new thread, hands one ad {Image, link} to the listener. */
    public void requestAds() {
        new Thread() {
            public void run() {
                try {
                    roundTrip();
                    Vector ads = new Vector(2);
                    ads.addElement(banner(width));
                    ads.addElement(AdSettings.nextLink());
                    synchronized (replyLock) {
                        listener.onAdsReceived(ads);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    void start(boolean fast) {
        new LoaderThread(this, fast).start();
    }

    int getStatus() {
        return status;
    }

    String getUrl() {
        return url;
    }

    Image getImage() {
        return image;
    }

    void apply(Object step) {
    }

    static void setStatus(AdLoader loader, int status) {
        loader.status = status;
    }

    static void setFailure(AdLoader loader, int code) {
        loader.status = -code;
    }

    /** Loads the ad into SplashCanvas's result and wakes the thread waiting in SplashCanvas.load. */
    static void fetch(AdLoader loader, boolean fast) throws Exception {
        roundTrip();
        loader.image = banner(loader.width);
        loader.url = AdSettings.nextLink();
        Vector result = SplashCanvas.getInstance().result;
        result.addElement(loader.image);
        result.addElement(loader.url);
        loader.status = 0;
        SplashCanvas.wakeLoader();
    }

    // The network round trip.
    private static void roundTrip() throws InterruptedException {
        Thread.sleep(200);
    }

    // A banner as wide as the screen (at most 176) by 30, like topadd.png.
    private static Image banner(int width) {
        Image banner = Image.createImage(width > 0 && width < 176 ? width : 176, 30);
        Graphics g = banner.getGraphics();
        g.setColor(COLOUR);
        g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
        return banner;
    }

    static final class Steps {
        int size() {
            return 0;
        }

        Object get(int i) {
            return null;
        }

        int delay(int i) {
            return 0;
        }
    }
}
