package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Full screen canvas that shows a loaded ad.
 */
public final class SplashCanvas extends Canvas implements Runnable, CommandListener {
    // Singleton instance of canvas.
    private static SplashCanvas instance = new SplashCanvas();

    private static int screenWidth,
            screenHeight;

    protected static MIDlet midlet;
    private AdLoader loader;
    private static Object lock = new Object();
    private int pointerX;
    private int pointerY;
    private Image image;

    protected Vector result;

    // Dimensions and position of the ad.
    private int imageWidth,
            imageHeight,
            imageX,
            imageY;

    private static boolean notified = false;
    static boolean finished = false,
            running = false;
    private int action;

    // Private constructor.
 private SplashCanvas() {
        // Screen size is read once here and kept in static fields for every later load.
        screenWidth = getWidth();
        screenHeight = getHeight();

}

    /**
     * Starts loading an ad and waits until the loader signals; one load runs at a time, since
     * all share the one result and loader.
     *
     * @param midlet the original midlet in use
     * @return the result vector, or null in case of failure.
     */
    public static synchronized Vector load(MIDlet midlet) {
        try {
            SplashCanvas.midlet = midlet;
           
         getInstance().result = new Vector(2);

            SplashCanvas.finished = false;
            SplashCanvas.notified = false;
            SplashCanvas.getInstance().loader = new AdLoader(SplashCanvas.midlet,
                    SplashCanvas.screenWidth, SplashCanvas.screenHeight);
           SplashCanvas.getInstance().loader.start(false);
                     
            // A non-positive timeout means load blocks until wakeLoader has run, even if it ran
            // before this wait began.
            long timeout = -1;

              synchronized (SplashCanvas.lock) {
                try {
                    if (timeout > 0) {
                        SplashCanvas.lock.wait(timeout);
                    } else {
                        while (!SplashCanvas.notified) {
                            SplashCanvas.lock.wait();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only loader statuses 0 and 3 return the result vector; any other status returns
            // null.
            if ((SplashCanvas.getInstance().loader.getStatus() != 0)
                    && (SplashCanvas.getInstance().loader.getStatus() != 3)) {
                return null;
            }
            return SplashCanvas.getInstance().result;
        } catch (Exception e) {
            // This catch exists to shield the caller
            // from errors that should not occur.
        }
        return null;
    }

    //the following method allows for a singleton instance of this class
   
    static SplashCanvas getInstance() {
        if (null != SplashCanvas.instance) {
            return SplashCanvas.instance;
        }
        return SplashCanvas.instance = new SplashCanvas();
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.OK) {
            launchUrl();
        } else if (c.getCommandType() == Command.EXIT) {
            exit();
        }
    }

    private void launchUrl() {
        SplashCanvas.running = false;
        String url = loader.getUrl();
        try {
            // platformRequest returning true means the MIDlet has to exit before the request is
            // served, so it is destroyed.
            boolean success = SplashCanvas.midlet.platformRequest(url);
            if (success) {
            	SplashCanvas.midlet.notifyDestroyed();
            }
            // Setting the current displayable to null asks the device to move the MIDlet to the
            // background.
            SplashCanvas.dismiss();

        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void exit() {
        SplashCanvas.running = false;
        SplashCanvas.dismiss();
    }

    // Releases the thread waiting in load().
    protected static void wakeLoader() {
        synchronized (lock) {
            try {
                lock.notify();
                // Wakes one thread waiting on lock, which is the caller of load; the flag tells a
                // load that has not reached its wait yet not to wait.
                SplashCanvas.notified = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    public final void paint(Graphics g) {
        // The caller's clip is saved and restored at the end, because the full-screen fill below
        // resets it.
        int[] clip = {
            g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()
        };
        // Light gray background.
        g.setColor(0xF5F5F5);
        g.setClip(0, 0, getWidth(), getHeight());
        g.fillRect(0, 0, getWidth(), getHeight());

        if (null != SplashCanvas.getInstance().loader) {
            SplashCanvas.getInstance().image = SplashCanvas.getInstance().loader.getImage();

            if (null != SplashCanvas.getInstance().image) {
                imageWidth = SplashCanvas.getInstance().image.getWidth();
                imageHeight = SplashCanvas.getInstance().image.getHeight();
                
                Image imgScaled = null;
                
                // Tall images are stretched to fill the screen.
                int dispHeight = screenHeight;
                int dispWidth = screenWidth;
                // Images taller than 100 px are stretched to fill the screen; smaller ones are
                // drawn centred at their own size.
                if(imageHeight > 100)
                {
                Image src = SplashCanvas.getInstance().image;
                
                int w = src.getWidth();
                int h = src.getHeight();
                //buffer image as wide as the display and as high as the original
                Image vertical = Image.createImage(dispWidth, h);
                Graphics buffer = vertical.getGraphics();
                
                //16.16 fixed point steps and offset
                int xstep = ((w << 16) / (dispWidth));
                int ystep = ((h << 16) / (dispHeight));
                // Starting at half a step samples each source pixel at its centre.
                int xoffset = (xstep >> 1);
                //scale horizontally, one column at a time
                for (int x = 0; x < (dispWidth); x++) {                
                    buffer.setClip(x, 0, 1, h);
                    // Anchor 0x14 is TOP|LEFT; shifting by the source column puts that column
                    // under the one-pixel clip.
                    buffer.drawImage(src, (x - (xoffset >> 16)), 0, Graphics.TOP | Graphics.LEFT);   
                    xoffset = xoffset + xstep;
          
                }
                //scale vertically, one row at a time, to the height of the display
                Image output = Image.createImage(dispWidth, dispHeight);
                buffer = output.getGraphics();
                int yoffset = (ystep >> 1);  
                for (int y = 0; y < (dispHeight); y++) {
                    buffer.setClip(0, y, (dispWidth), 1);
                    buffer.drawImage(vertical, 0, (y - (yoffset >> 16)), Graphics.TOP | Graphics.LEFT);
                    yoffset = yoffset + ystep;
               }
                
                imgScaled = output; 
                imageWidth = imgScaled.getWidth();
                imageHeight = imgScaled.getHeight();
                } else {
                imgScaled = SplashCanvas.getInstance().image;
                }

                // These bounds match the centred drawing and are what pointerPressed hit-tests
                // against.
                imageX = (screenWidth - imageWidth) / 2;
                imageY = (screenHeight - imageHeight) / 2;
                g.drawImage(imgScaled, getWidth() >> 1, getHeight() >> 1, Graphics.VCENTER | Graphics.HCENTER);
            } else {
                // A loader that has no image closes the canvas.
                SplashCanvas.dismiss();
            }
        }
        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    protected final void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        // The edges of the ad count as hits.
        if ((pointerX >= imageX) && (pointerX <= (imageX + imageWidth))) {
            if ((pointerY >= imageY) && (pointerY <= (imageY + imageHeight))) {
                launchUrl();
            }
        }
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    protected final void keyReleased(int keyCode) {	
    }

    protected final void keyPressed(int keyCode) {
    	int gameAction = getGameAction(keyCode);
        // LEFT selects exit (2), RIGHT selects opening the ad (1); FIRE performs the selection.
        switch (gameAction) {
            case LEFT:
                action = 2;
                break;
            case RIGHT:
                action = 1;
                break;
            case FIRE:
                if (action == 1) {
                    launchUrl();
                    break;
                }
                exit();
                break;
        }

        repaint();
    }

    private static void dismiss() {
        Display.getDisplay(SplashCanvas.midlet).setCurrent(null);
    }

    public final void run() {
        // While finished is false this repaints every 50 ms forever; the step replay below runs
        // only when finished was already true.
        if (!SplashCanvas.finished) {
            while (true) {
                try {
                    while (true) {
                        repaint();
                        synchronized (this) {
                            this.wait(50);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if ((loader != null) && (getInstance().loader.getImage() != null)) {
            while (SplashCanvas.running) {
                // The loader's steps are replayed in order, each followed by its own delay, for as
                // long as running stays true.
                int nrSteps = loader.steps.size();

                for (int i = 0; i < nrSteps; i++) {
                    loader.apply(loader.steps.get(i));
                    int delay = loader.steps.delay(i);
                    repaint();
                    serviceRepaints();
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignore) {
                    }

                }
            }
        }
    }
}
