/*
 * Collects the sprites that PuzzleItem's glides gave a new target, and starts one TweenThread on
 * the first add. clear empties the queue directly only while no thread has been started; otherwise
 * it sets a flag for a later pass. The static accessors give package code the queue, the clearing
 * flag, the owner and the tile size.
 */
package unnamed;

import java.util.Vector;

/**
 * The sprites on their way to a new cell, moved by one TweenThread started with the first move.
 */
public final class SpriteManager {
    private final PuzzleScreen owner;
    private final Vector sprites = new Vector();
    private boolean clearing;
    private TweenThread tween;

    public SpriteManager(PuzzleScreen owner) {
        this.owner = owner;
    }

    /**
     * Queues a sprite whose target was set.
     */
    void add(Sprite sprite) {
        // A sprite sent off again while still queued is kept only once.
        if (!sprites.contains(sprite)) {
            sprites.addElement(sprite);
        }
        if (tween == null) {
            tween = new TweenThread(this);
            tween.start();
        }
    }

    /**
     * Drops the queue: at once while no thread runs, else on the thread's next pass.
     */
    public void clear() {
        if (tween == null) {
            sprites.removeAllElements();
        } else {
            clearing = true;
        }
    }

    static Vector getSprites(SpriteManager manager) {
        return manager.sprites;
    }

    static boolean isClearing(SpriteManager manager) {
        return manager.clearing;
    }

    static void setClearing(SpriteManager manager, boolean clearing) {
        manager.clearing = clearing;
    }

    static int getTileSize(SpriteManager manager) {
        return PuzzleScreen.tileSize;
    }

    static PuzzleScreen getOwner(SpriteManager manager) {
        return manager.owner;
    }
}
