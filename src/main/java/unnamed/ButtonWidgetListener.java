package unnamed;

/**
 * Listens to a layout's buttons.
 */
public interface ButtonWidgetListener {
}
