/*
 * Has only getValue, so anything that can supply an int can serve as a setting.
 */
package unnamed;

/**
 * One number of a layout's settings.
 */
public interface Setting {
    int getValue();
}
