package unnamed;

/**
 * Listens to changes of a list's items.
 */
public interface ItemListener {
}
