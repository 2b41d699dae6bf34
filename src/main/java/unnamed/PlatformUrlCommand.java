package unnamed;

import MelnoVio.ApplicationMidlet;

/**
 * Platform url command
 * 
 */
final class PlatformUrlCommand extends Command2
{
	/**
	 * Owning view
	 */
	private final GameView view;

	/**
	 * Platform url command constructor
	 * 
	 * @param mainView
	 *            the main view
	 * @param label
	 *            the label
	 * @param shortLabel
	 *            the short label
	 * @param hint
	 *            the hint
	 * @param url
	 *            the url
	 */
	PlatformUrlCommand(final GameView mainView, final String label, final String shortLabel, final String hint, final String url) {
		// The hint argument is not passed on; the superclass receives null in its place.
		super(label, shortLabel, null, url);
		this.view = mainView;
	}

	/**
	 * Opens the view's link through the platform.
	 */
	public final void execute() {
		try {
			// Any exception from the platform request is printed and swallowed, so a refused or
			// failed link leaves the view as it was.
			ApplicationMidlet.midlet.platformRequest(GameView.getAdLink(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
