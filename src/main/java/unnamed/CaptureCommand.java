/*
 * A soft button on the camera view that asks the view's preview for a capture; the capture itself
 * happens in the preview.
 */
package unnamed;

/**
 * The camera button: takes a snapshot.
 *
 */
final class CaptureCommand extends Command2
{
	private final CameraView view;

	CaptureCommand(final CameraView view, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		super(upImage, downImage, null, disabledImage);
		this.view = view;
	}

	public final void execute() {
		view.getCameraPreview().requestCapture();
	}
}
