/*
 * A platform text input's starting text, length limit and current text, read and written.
 */
package unnamed;

/**
 * A text input of the platform.
 */
public interface NativeInput {
    String getInitialText();

    int getMaxLength();

    void setText(String text);

    String getText();
}
