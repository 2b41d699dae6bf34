/*
 * Told when the keyboard's focused key changes, and asked to paint a tooltip within the given
 * bounds.
 */
package unnamed;

/**
 * Drawn over an on-screen keyboard, following its focused key.
 */
public interface Overlay {
    void onFocusChanged(KeyButton key);

    void paintTooltip(Graphics2 g, Rectangle bounds);
}
