/*
 * A full-display screen whose own items are laid out first and painted first, with the top and
 * bottom bars laid out and painted over them. The frame is drawn last. Pointer events go to the
 * item that was under the pointer when it was pressed, and that item keeps them until release.
 * Keys are ignored unless a subclass handles them.
 */
package unnamed;

import java.util.Vector;

/**
 * A whole screen: it fills the display, may show a top bar, a bottom bar and a frame, takes the
 * keys and hands pointer events to the item under the pointer.
 */
public class BaseScreen extends Screen {
    private final Screen topBar = new Screen();
    private final Screen bottomBar = new Screen();
    private boolean frameVisible = true;
    private final Vector renderables = new Vector();
    private MenuItem selectedItem;
    private ListItem pressedItem;

    public BaseScreen() {
        setWidth(Device.screenWidth);
        setHeight(Device.screenHeight);
        // The bars get this screen as their parent, although they are never added as items.
        topBar.parent = this;
        bottomBar.parent = this;
    }

    public Screen getTopBar() {
        return topBar;
    }

    public Screen getBottomBar() {
        return bottomBar;
    }

    public void setFrameVisible(boolean visible) {
        frameVisible = visible;
    }

    /**
     * The canvas always fills the display; a full screen hides the bars.
     */
    public void setFullScreenMode(boolean full) {
        topBar.setVisible(!full);
        bottomBar.setVisible(!full);
    }

    public int getBorderWidth() {
        return getStyle().getBorderWidth();
    }

    /**
     * Shows this screen.
     */
    public void start() {
        AppManager.getInstance().setScreen(this, true);
    }

    public void invalidate() {
        refresh();
    }

    public void removeRenderable(Renderable renderable) {
        renderables.removeElement(renderable);
    }

    public void releaseRenderable(Renderable renderable) {
        // Does the same as removeRenderable.
        renderables.removeElement(renderable);
    }

    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    public void setTextDirty(boolean dirty) {
        if (dirty) {
            refresh();
        }
    }

    void doLayout() {
        // The items are laid out before the bars, so the bars keep their own places whatever the
        // item layout decides.
        super.doLayout();
        layoutBar(topBar, 0);
        // The bottom bar sits flush with the bottom edge. Example: a 320-pixel screen with a
        // 30-pixel bar puts it at y = 290.
        layoutBar(bottomBar, getHeight() - bottomBar.getPreferredHeight());
    }

    private void layoutBar(Screen bar, int barY) {
        bar.setY(barY);
        bar.setWidth(getWidth());
        bar.setHeight(bar.getPreferredHeight());
        bar.doLayout();
    }

    /**
     * Paints the items, then the bars and the frame that are shown.
     */
    public void paint(Graphics2 g) {
        super.paint(g);
        // Restores the full-screen clip, which the item painting may have narrowed, so that the
        // bars and the frame can draw anywhere.
        g.setClip(0, 0, getWidth(), getHeight());
        topBar.paintComponent(g);
        bottomBar.paintComponent(g);
        if (frameVisible) {
            g.setColor(0);
            // drawRect covers width + 1 pixels, so subtracting 1 keeps the frame on screen. On a
            // 240-wide display it spans x 0 to 239.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public void handleKeyPressed(int keyCode) {
    }

    public void handleKeyReleased(int keyCode) {
    }

    public void handlePointerPressed(int px, int py) {
        // The item is remembered so that drags and the release reach it even after the pointer
        // leaves it.
        pressedItem = getComponentAt(px, py);
        // When the hit is the screen itself, nothing is forwarded, which avoids calling back into
        // this method.
        if (pressedItem != null && pressedItem != this) {
            pressedItem.handlePointerPressed(px, py);
        }
    }

    public void handlePointerDragged(int px, int py) {
        if (pressedItem != null && pressedItem != this) {
            pressedItem.handlePointerDragged(px, py);
        }
    }

    public void handlePointerReleased(int px, int py) {
        if (pressedItem != null && pressedItem != this) {
            pressedItem.handlePointerReleased(px, py);
        }
        // Cleared so that a drag arriving without a new press reaches no item.
        pressedItem = null;
    }
}
