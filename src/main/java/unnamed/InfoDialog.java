/*
 * Full-screen dialog that shows a fixed notice about image rights in a scrolling text view, with
 * an info icon in the header. The constructor loads the icon and sizes the text 20 pixels narrower
 * and 35 pixels shorter than the screen. paint draws only the text view. The up and down keys, or
 * qualifying pointer drags, scroll it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class InfoDialog extends Screen
{
    private Bitmap icon;
    private String infoText = "All images used in this application, are believed to be in the public domain If you are the rightful owner of any photo or images used here, and believe that it should not be displayed or that suitable credit is required, then please email the info@gamestudio.example and arrangements will be made for the image to be removed or alternatively credit will be provided where it is due.";
    private ScrollText textView = null;
    /**
     * Counts drags that fall inside the accepted band, so that scrolling can happen on every other
     * one.
     */
    private int dragCount = 0;
    /**
     * Y threshold from setDragLimit: qualifying drags above it scroll down, and drags at or below
     * it scroll up.
     */
    private int dragLimit;

    public InfoDialog(Container container)
    {
    super();
    icon = ResourceLoader.loadImage("dialog_info.png");
    getHeader().setImage(icon);
    textView = new ScrollText();
    textView.setSize(Device.screenWidth -20,Device.screenHeight -35) ;
    textView.setMargins(25, 10);
    textView.setText(infoText);
    }

    public final void paint(Graphics2 graphics) {
        textView.draw(graphics);
    }


    public final void onKeyUp(int keyCode){}

    public final void onKeyPressed(int keyCode)
    {
        switch (keyCode)
        {
            // UP scrolls up and DOWN scrolls down; any other key is ignored.
            case Canvas.UP:
            textView.scrollUp();
            break;
            case Canvas.DOWN:
            textView.scrollDown();
        }
    }

    public final void setDragLimit(int dragXLimit,int dragYLimit)
    {
    // Only the y limit is kept; the x argument has no effect.
    dragLimit  = dragYLimit;
    }


    public final void onPointerDragged(int x,int y)
    {
        // Drags count only when y lies strictly between 10 and the icon height; with a 40-pixel
        // icon that means y from 11 to 39.
        if((y > 10) && (y < icon.getHeight()))
        {
            dragCount++;
            System.out.println("pointerDragged " + dragCount);
            // only every second drag event scrolls
            if(dragCount%2 ==0)
            {
                // Example: with a limit of 20, an even-numbered drag at y 30 scrolls down and one
                // at y 15 scrolls up.
                if(y > dragLimit)
                {
                    textView.scrollDown();
                }
                else
                {
                    textView.scrollUp();
                }
            }
        }
    }

    protected final Dimension createBounds()
    {
        // Covers the whole device screen.
        return new Dimension(Device.screenWidth, Device.screenHeight);
    }


}
