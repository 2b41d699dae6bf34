/*
 * A soft button on the camera view that stops the preview and then shows the game view.
 */
package unnamed;

/**
 * Leaves the camera view for the game.
 *
 */
final class CameraBackCommand extends Command2
{
	private final CameraView view;

	CameraBackCommand(final CameraView view, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		super(upImage, downImage, null, disabledImage);
		this.view = view;
	}

	public final void execute() {
		try {
			view.stopPreview();
		} catch (RuntimeException e) {
			// The preview was not running: a snapshot stops it, and it may never have started.
		}
		// The game view is shown even when stopping the preview failed.
		view.getMidlet().getGameView().start();
	}
}
