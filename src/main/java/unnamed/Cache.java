/*
 * A singleton of platform services for the toolkit. It hands out the midlet's graphics backend and
 * turns key codes into game actions through the game canvas. It also keeps objects in a table
 * under integer keys that it creates itself. Text transformation is switched off, so text passes
 * through unchanged.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * Platform services for the toolkit: the graphics backend, game actions of key codes, and a
 * store of objects kept under keys.
 */
final class Cache {
    private static final Cache instance = new Cache();

    private final Hashtable objects = new Hashtable();
    /**
     * Starts at 0, so the first stored object gets key 1. Keys are never reused, and nothing here
     * removes entries.
     */
    private int lastKey;

    private Cache() {
    }

    static Cache getInstance() {
        return instance;
    }

    GraphicsBackend getGraphicsBackend() {
        return AppManager.getInstance().midp;
    }

    /**
     * The game action of a key code, or 0 for a key that has none.
     */
    int getGameAction(int keyCode) {
        try {
            return ((Canvas) GameMidlet.getCanvas(AppManager.getInstance().midp)).getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            // lcdui rejects a code that is not a valid key with IllegalArgumentException; such a
            // code maps to 0.
            return 0;
        }
    }

    Object get(Object key) {
        // A null key gives null instead of passing null to the Hashtable.
        return (key == null) ? null : objects.get(key);
    }

    /**
     * Keeps the object and returns its key.
     */
    Object store(Object value) {
        Integer key = new Integer(++lastKey);
        objects.put(key, value);
        return key;
    }

    boolean hasTextTransform() {
        return false;
    }

    boolean needsTransform(char c) {
        return false;
    }

    String transform(String text) {
        return text;
    }
}
