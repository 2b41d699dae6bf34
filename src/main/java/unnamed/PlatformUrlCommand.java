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
	 * @param upImage
	 *            the image while up
	 * @param downImage
	 *            the image while held down
	 * @param focusedImage
	 *            the image while focused
	 * @param disabledImage
	 *            the image while disabled
	 */
	PlatformUrlCommand(final GameView mainView, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		// The focused image is not passed on; the superclass receives null in its place.
		super(upImage, downImage, null, disabledImage);
		this.view = mainView;
	}

	/**
	 * Opens the view's link through the platform.
	 */
	public final void execute() {
		try {
			// Any exception from the platform request is printed and swallowed, so a refused or
			// failed link leaves the view as it was.
			ApplicationMidlet.midlet.platformRequest(GameView.getFirstAdLink(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
