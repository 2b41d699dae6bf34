package unnamed;

/**
 * Provides a common interface for checkable screen items
 *
 */
public interface Checkable
{
    /**
     * Checked state and label shared by checkable screen items.
     */
    public boolean isChecked();
    public void setChecked(boolean checked);
    public String getLabel();
}
