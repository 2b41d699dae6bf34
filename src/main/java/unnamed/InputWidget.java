/*
 * Keeps a string being edited and a caret index held between 0 and the string's length. setText
 * drops null or overlong strings and then re-clamps the caret, and onFocus moves the caret to the
 * end. The length limit applies only to later setText calls, so lowering it does not trim text
 * already held.
 */
package unnamed;

/**
 * Holds a text being typed and its caret.
 */
class InputWidget {
    private String text = "";
    private int caret;
    private int maxLength = Integer.MAX_VALUE;

    public void setInitialText(String initialText) {
        setText(initialText);
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void onFocus() {
        caret = text.length();
    }

    public String getText() {
        return text;
    }

    public int getCaret() {
        return caret;
    }

    public void setCaret(int newCaret) {
        caret = Math.max(0, Math.min(newCaret, text.length()));
    }

    /**
     * Takes the text when it is valid.
     */
    public void setText(String newText) {
        if (newText != null && isValidText(newText)) {
            text = newText;
            setCaret(caret);
        }
    }

    public boolean isValidText(String candidate) {
        return candidate.length() <= maxLength;
    }
}
