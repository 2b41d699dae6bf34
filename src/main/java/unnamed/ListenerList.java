/*
 * Keeps listeners of any type in the order they were added. notifyChanged passes the old and new
 * index only to those that are SelectionListeners and passes over any other.
 */
package unnamed;

import java.util.Vector;

/**
 * The listeners of a list.
 */
final class ListenerList {
    private final Vector listeners = new Vector();

    void add(Object listener) {
        // Duplicates are not checked, so a listener added twice is called twice.
        listeners.addElement(listener);
    }

    void remove(Object listener) {
        listeners.removeElement(listener);
    }

    void notifyChanged(int oldIndex, int newIndex) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.elementAt(i) instanceof SelectionListener) {
                ((SelectionListener) listeners.elementAt(i)).selectionChanged(oldIndex, newIndex);
            }
        }
    }
}
