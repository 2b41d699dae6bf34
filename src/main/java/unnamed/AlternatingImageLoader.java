/*
 * Loads one ad image in the background and installs it on one of the host view's two ad buttons,
 * switching between the two on successive runs. Each run bumps the host's shared counter, asks the
 * splash loader for a result, and on success stores the link, turns the image into a bitmap and
 * repaints the host. Any exception is swallowed, so a failed load leaves the button as it was.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class AlternatingImageLoader
        implements Runnable
{
    private final GameView host;

    AlternatingImageLoader(GameView host)
    {
        this.host = host;
    }


    public final void run() {
        int count;
        // The counter is bumped inside the host's monitor so that two runs started together get
        // different counts, for example 1 and 2, and so fill different buttons.
        synchronized (host) { count = ++host.adCounter; }
        System.out.println("call add " + count);
        try
        {
            // even requests fill the first slot, odd ones the second
            if (count % 2 == 0) {
                System.out.println("go for add ");
                Vector vector = SplashCanvas.load(ApplicationMidlet.midlet);
                System.out.println("get add add " + vector);
                // A null result changes nothing; otherwise element 0 is read as the image and
                // element 1 as the link.
                if (vector != null) {
                    Image image = (Image) vector.elementAt(0);
                    GameView.setFirstAdLink(host, (String) vector.elementAt(1));
                    Bitmap bitmap = Bitmap.fromImage(image);

                    // The same bitmap fills all four image slots, so the ad looks the same in
                    // every button state.
                    GameView.getFirstAdButton(host).setImages(bitmap, bitmap, bitmap, bitmap);
                    host.repaint();
                }
            }
            else {
                System.out.println("go for add ");
                Vector vector = SplashCanvas.load(ApplicationMidlet.midlet);
                System.out.println("get add add " + vector);
                if (vector != null) {
                    Image image = (Image) vector.elementAt(0);
                    GameView.setSecondAdLink(host, (String) vector.elementAt(1));
                    Bitmap bitmap = Bitmap.fromImage(image);

                    GameView.getSecondAdButton(host).setImages(bitmap, bitmap, bitmap, bitmap);
                    host.repaint();
                }
            }
        }
        catch (Exception e) {
        }
    }
}
