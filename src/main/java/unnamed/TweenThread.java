/*
 * Animates sprites queued in a SpriteManager, stepping each one's pixel position 14 pixels per
 * axis toward its target, then dequeuing it and setting its column and row. When the queue
 * empties, the owner's current item gets movesFinished; a set clearing flag instead empties the
 * queue and is reset. Passes repeat every 30 ms.
 */
package unnamed;

final class TweenThread extends Thread {

	/**
	 * This Thread is to move the Sprites
	 */
	TweenThread(SpriteManager manager) {
		this.manager=manager;
	}
	final private SpriteManager manager;
	/**
	 * Moves every queued sprite step by step toward its target position.
	 */
	public final void run() {
		Sprite sprite;
		while (true) {
			for (int i = 0; i < SpriteManager.getSprites(this.manager).size(); i++) {
				try {
					if (SpriteManager.isClearing(this.manager)) {
						break;
					}
					sprite = (Sprite)SpriteManager.getSprites(this.manager).elementAt(i);
					int goalX = sprite.getX();
					int goalY = sprite.getY();
					int x = sprite.getPixelX();
					int y = sprite.getPixelY();
					if (x != goalX || y != goalY) {
						if (x < goalX) {
							sprite.offsetPixelX(14);
							// Clamps overshoot: at pixel 90 with goal 100, adding 14 gives 104,
							// which is set back to 100.
							if (sprite.getPixelX() > goalX) sprite.setPixelX(goalX);
						}
						else if (x > goalX) {
							sprite.offsetPixelX(-14);
							if (sprite.getPixelX() < goalX) sprite.setPixelX(goalX);
						}

						if (y < goalY) {
							sprite.offsetPixelY(14);
							if (sprite.getPixelY() > goalY) sprite.setPixelY(goalY);
						}
						else if (y > goalY) {
							sprite.offsetPixelY(-14);
							if (sprite.getPixelY() < goalY) sprite.setPixelY(goalY);
						}

					} else {
						// The decrement keeps i on the element that shifted into the removed slot,
						// so none is skipped.
						SpriteManager.getSprites(this.manager).removeElementAt(i--);
						// With goal 96 and tile size 32 the column becomes 3.
						sprite.setColumn(goalX / SpriteManager.getTileSize(this.manager));
						sprite.setRow(goalY / SpriteManager.getTileSize(this.manager));
						if (SpriteManager.getSprites(this.manager).isEmpty()) {
							SpriteManager.getOwner(this.manager).getCurrentItem().movesFinished();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (SpriteManager.isClearing(this.manager)) {
				SpriteManager.getSprites(this.manager).removeAllElements();

				SpriteManager.setClearing(this.manager, false);
			}
			try {
				sleep(30);
			} catch (InterruptedException ee) {
				// An interrupt ends the thread.
				return;
			}
		}
	}
}
