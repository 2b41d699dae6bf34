package unnamed;

/**
 * Refreshes the view's ads every 30 seconds
 * 
 */
final class PeriodicRefresher implements Runnable
{
	/**
	 * Owning view
	 */
	private final GameView view;

	/**
	 * Refresher constructor
	 * 
	 * @param gameView the owning view
	 */
	PeriodicRefresher(final GameView gameView) {
		this.view = gameView;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		try {
			while (true) {
				// The first refresh happens only after a full 30 s wait.
				Thread.sleep(30000);
				
				GameView.refreshAds(view);
				GameView.refreshAds(view);
			}
		} catch (final InterruptedException e) {
			// An interrupt ends the loop and with it the refresh thread.
			e.printStackTrace();
		}
	}
}
