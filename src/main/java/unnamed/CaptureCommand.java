package unnamed;

/**
 * The camera button: takes a snapshot.
 *
 */
final class CaptureCommand extends Command2
{
	private final CameraView view;

	CaptureCommand(final CameraView view, final String label, final String shortLabel, final String hint, final String url) {
		super(label, shortLabel, null, url);
		this.view = view;
	}

	public final void execute() {
		view.getCameraPreview().requestCapture();
	}
}
