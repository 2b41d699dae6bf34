/*
 * Menu entry that holds a label, an optional icon and a numeric id, plus enabled and visible flags
 * that both start true. Equality compares the class, the label text, the icon reference and the
 * id. The hash uses only the class and the id.
 */
package unnamed;

public class MenuItem implements Attachable {
    private String label;
    private boolean enabled;
    private int id;
    private boolean visible;
    private Bitmap icon;

    public MenuItem(String label) {
        this.enabled = true;
        this.visible = true;
        this.label = label;
    }

    public MenuItem(String label, Bitmap icon) {
        this.enabled = true;
        this.visible = true;
        this.label = label;
        this.icon = icon;
    }

    public MenuItem(String label, int id) {
        this.enabled = true;
        this.visible = true;
        this.label = label;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public String toString() {
        return label;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MenuItem)) {
            return false;
        } else {
            // A null label on the other item matches only a null label here. Otherwise labels are
            // compared with equals, so a null label on this item is unequal to any non-null label.
            return ((MenuItem) obj).label == null ? ((obj != null)
                    && (obj.getClass() == this.getClass()) && (label == null)
                    && (((MenuItem) obj).icon == icon) && (((MenuItem) obj).id == id)) : ((obj != null)
                    && (obj.getClass() == this.getClass())
                    && ((MenuItem) obj).label.equals(label)
                    && (((MenuItem) obj).icon == icon) && (((MenuItem) obj).id == id));
        }
    }

    public int hashCode() {
        // Equal items share the class and the id, so their hashes match, as equals requires.
        return super.getClass().hashCode() + getId();
    }

    public void onAttach(FlaggedValue attachObject) {
    }

    final void disable(boolean enabled) {
        this.enabled = false;
    }

    final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }
}
