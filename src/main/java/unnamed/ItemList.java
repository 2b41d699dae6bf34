/*
 * Indexed list of items with a selected index and two listener lists. Changing the selection
 * notifies the selection listeners with the old and the new index. Item listeners are only stored
 * here.
 */
package unnamed;

import java.util.Vector;

public class ItemList {
   private Vector items;
   private ListenerList itemListeners;
   private ListenerList selectionListeners;
   private int selectedIndex;

   public Object getItem(int index) {
      // An out-of-range index, negative or at least the size, yields null instead of throwing.
      return ((index >= size()) || (index < 0)) ? null : items.elementAt(index);
   }

   public int size() {
      return items.size();
   }

   public int getSelectedIndex() {
      return selectedIndex;
   }

   public void setSelectedIndex(int index) {
      int oldIndex = selectedIndex;
      selectedIndex = index;

      // Listeners are notified even when the index does not change, and the index is not
      // range-checked.
      selectionListeners.notifyChanged(oldIndex, selectedIndex);
   }

   public void addItemListener(ItemListener listener) {
      itemListeners.add(listener);
   }

   public void removeItemListener(ItemListener listener) {
      itemListeners.remove(listener);
   }

   public void addSelectionListener(SelectionListener listener) {
      selectionListeners.add(listener);
   }

   public void removeSelectionListener(SelectionListener listener) {
      selectionListeners.remove(listener);
   }

   public ItemList() {
      itemListeners = new ListenerList();
      selectionListeners = new ListenerList();
      selectedIndex = 0;
      items = new Vector();
   }

   public ItemList(Vector list) {
      itemListeners = new ListenerList();
      selectionListeners = new ListenerList();
      selectedIndex = 0;
      // The given vector is kept by reference, so later changes to it show up in this list.
      items = list;
   }
}
