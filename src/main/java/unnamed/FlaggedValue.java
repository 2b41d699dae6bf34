/*
 * Wraps one value together with a consumed flag that starts false; consume() is its only setter,
 * so a handler can mark the value as handled.
 */
package unnamed;

/**
 * Holds a value that can be marked as consumed using consume()
 * 
 */
public final class FlaggedValue
{
    private Object value;
    private boolean consumed;

    public FlaggedValue(Object value) {
        this.value = value;
    }

    public FlaggedValue(MenuItem menuItem, ListItem listItem, int mouseX, int mouseY)
    {
        // Only the menu item becomes the value; the other arguments, like the extra ones of the
        // other constructors, are not stored.
        this.value = menuItem;
    }

    public FlaggedValue(Object value, int x, int y) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    public FlaggedValue(Object value, int flags)
    {
        this.value = value;
    }

    public final void consume()
    {
        consumed = true;
    }

    public final boolean isConsumed()
    {
        return consumed;
    }
}
