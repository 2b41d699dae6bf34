package unnamed;

/**
 * Leaves the camera view for the game.
 *
 */
final class CameraBackCommand extends Command2
{
	private final CameraView view;

	CameraBackCommand(final CameraView view, final String label, final String shortLabel, final String hint, final String url) {
		super(label, shortLabel, null, url);
		this.view = view;
	}

	public final void execute() {
		try {
			view.stopPreview();
		} catch (RuntimeException e) {
			// The preview was not running: a snapshot stops it, and it may never have started.
		}
		view.getMidlet().getGameView().start();
	}
}
