/*
 * A button command whose execute asks the platform, through the midlet, to open the view's second
 * ad link. Any exception is printed and swallowed, so a failed request leaves the game running.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

/**
 * Opens the second ad slot's link through the platform.
 *
 */
final class SecondaryUrlCommand extends Command2
{
	private final GameView view;

	SecondaryUrlCommand(final GameView mainView, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		super(upImage, downImage, null, disabledImage);
		this.view = mainView;
	}

	public final void execute() {
		try {
			ApplicationMidlet.midlet.platformRequest(GameView.getSecondAdLink(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
