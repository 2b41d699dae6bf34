/*
 * Input widget that mirrors its text and caret into a wrapped native input, copying that input's
 * initial text and length limit at construction. It defers text validation to the wrapped input
 * when that input is an InputWidget.
 */
package unnamed;

final class TextInputProxy extends InputWidget {
    private NativeInput wrapped;

    TextInputProxy(NativeInput wrapped) {
        super();

        this.wrapped = wrapped;

        super.setInitialText(wrapped.getInitialText());
        super.setMaxLength(wrapped.getMaxLength());
    }

    public final boolean acceptsInput() {
        return true;
    }

    public final String getInputType() {
        return "VKBTextInput";
    }

    public final void onFocus() {
        super.onFocus();
        // Focus pushes this widget's text and caret to the wrapped input.
        wrapped.setText(getText());

        if (wrapped instanceof InputWidget) {
            InputWidget input = (InputWidget) wrapped;
            input.setCaret(getCaret());
        }
    }

    public final void setCaret(int newCaret) {
        super.setCaret(newCaret);

        // The caret is forwarded only while the wrapped text is longer than the caret position, so
        // a caret at the very end is not passed on.
        if ((wrapped != null) && (wrapped.getText().length() > newCaret)
                && (wrapped instanceof InputWidget)) {
            InputWidget input = (InputWidget) wrapped;
            input.setCaret(newCaret);
        }
    }

    public final void setText(String text) {
        super.setText(text);

        if (wrapped != null) {
            wrapped.setText(text);
        }
    }

    public final boolean isValidText(String text) {
        if (wrapped instanceof InputWidget) {
            InputWidget wrappedInput = (InputWidget) wrapped;
            return wrappedInput.isValidText(text);
        } else {
            return true;
        }
    }
}
