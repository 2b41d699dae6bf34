/*
 * Called with the previous and new selected index; ListenerList.notifyChanged makes the call.
 */
package unnamed;

/**
 * Listens to a list's selected index.
 */
public interface SelectionListener {
    void selectionChanged(int oldIndex, int newIndex);
}
