/*
 * Full-screen help page with a dialog-image background and a scrolling text view that holds the
 * fixed instructions. paint draws the text view and the UP and DOWN keys scroll it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class HelpScreen extends ListItem {
    private Bitmap dialogImage;
    private String helpText;
    private ScrollText textView;

    public HelpScreen() {
        helpText = "It is a sliding puzzle you need to select one image block and shift is to one emply block near it. Do this step this the image is arranged in perfect order.";

        dialogImage = ResourceLoader.loadImage("dialog_info.png");
        getStyle().setBackground(dialogImage);
        textView = new ScrollText();
        // The text area is the screen width minus 20 wide and the dialog image height minus 10
        // tall, placed with margins of 25 and 10.
        textView.setSize(Device.screenWidth - 20, dialogImage.getHeight() - 10);
        textView.setMargins(25, 10);
        textView.setText(helpText);
    }

    public final void paint(Graphics2 g) {
        textView.draw(g);
    }

    protected final Dimension createBounds() {
        return new Dimension(Device.screenWidth, Device.screenHeight);
    }

    public final void onKeyPressed(int keyCode) {
        switch (keyCode) {
        // UP scrolls up, DOWN down; other codes are ignored.
        case Canvas.DOWN:
            textView.scrollDown();
            break;

        case Canvas.UP:
            textView.scrollUp();
        }
    }
}
