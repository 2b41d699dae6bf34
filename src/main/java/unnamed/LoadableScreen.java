/*
 * Lets a screen report whether its content has finished loading and can be shown.
 */
package unnamed;

/**
 * A screen that loads its content before it can be shown.
 */
public interface LoadableScreen {
    boolean isReady();
}
