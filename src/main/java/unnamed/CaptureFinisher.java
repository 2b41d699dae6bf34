package unnamed;

// This thread takes the snapshot and hands it to the host
final class CaptureFinisher extends Thread {
    private final CameraCapture owner;

    CaptureFinisher(CameraCapture owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
       		// Short pause before the snapshot; an interrupted sleep is ignored and capture
       		// proceeds.
       		Thread.sleep(50);
        } catch (Exception e) {
        }

		// Pass the captured snapshot to our host and end its processing state, also when the
		// snapshot fails.
		try {
        CameraCapture.getHost(owner).onPhotoCaptured(owner.captureSnapshot());
		} finally {
		CameraCapture.getHost(owner).setProcessing(false);
		CameraCapture.resetPending(owner, false);
		}
	}
}
