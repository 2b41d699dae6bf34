/*
 * Gives a keyboard key's label, absolute position and width to code drawn over it.
 */
package unnamed;

/**
 * A key of an on-screen keyboard.
 */
public interface KeyButton {
    String getText();

    int getAbsoluteX();

    int getAbsoluteY();

    int getWidth();
}
