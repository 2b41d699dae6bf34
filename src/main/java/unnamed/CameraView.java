/*
 * Builds the camera screen: a camera preview at the top and a bottom bar with a capture command in
 * the centre and a back command on the east side. Key 5 or any key mapped to FIRE presses and
 * releases the capture command, and key code -7 presses and releases the back command.
 * startPreview and stopPreview pass through to the preview. setProcessing swaps the bar's contents
 * between a loading label and the two commands. onPhotoCaptured hands the captured bitmap to the
 * board of the midlet's game view through addImage.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

import javax.microedition.lcdui.Canvas;

public final class CameraView extends MidletScreen {

	private CameraCapture cameraPreview;

	private Command2 cameraButton;

	private Command2 backButton;

	private Label loadingSprite;


	/**
	 * Holds either the two commands or the loading label, depending on the last setProcessing
	 * call.
	 */
	private Screen bottomBar;
	public CameraView(ApplicationMidlet midlet) {
		super(midlet);
		getStyle().setBackground(new BackgroundLayer(this));
		cameraPreview = new CameraCapture(this);

		cameraButton = new CaptureCommand(this, "softkey_camera_opaque.png",
				"softkey_camera_opaque.png", null, null);
		
		backButton = new CameraBackCommand(this, "softkey_back_opaque.png",
				"softkey_back_opaque.png", null, null);

		loadingSprite = new Label(ResourceLoader.loadImage("loading.png"));
		loadingSprite.getStyle().setBorderWidth(0);
		EdgeLayout borderlayout = new EdgeLayout();
		borderlayout.setSpacing(2);
		bottomBar = new Screen();
		bottomBar.setPreferredWidth(getWidth());
		// The bar is exactly as tall as the taller command, so the loading label shown during
		// processing is laid out within that height.
		bottomBar.setPreferredHeight(getButtonHeight());

		bottomBar.setLayout(borderlayout);

		bottomBar.add("Center", cameraButton);

		bottomBar.add("East", backButton);

		EdgeLayout borderlayout1 = new EdgeLayout();
		borderlayout1.setSpacing(2);
		
		setLayout(borderlayout1);

		add("North", cameraPreview);
		add("South", bottomBar);
	}

	public final void handleKeyPressed(int keycode) {
		// The press and release handlers test the same keys, so each press is matched by a release
		// on the same command.
		if (keycode == Canvas.KEY_NUM5
				|| Cache.getInstance().getGameAction(keycode) == Canvas.FIRE)
			cameraButton.press();
		
		// right soft key
		if(keycode == -7)
		{
			backButton.press();	
		}
	}

	public final void handleKeyReleased(int keycode) {
		if (keycode == Canvas.KEY_NUM5
				|| Cache.getInstance().getGameAction(keycode) == Canvas.FIRE)
			cameraButton.release();
		
		// right soft key
		if(keycode == -7)
		{
			backButton.release();	
		}
	}

	public final void startPreview() {
		cameraPreview.startPreview();
		// Repaints the screen once the preview has been started.
		refresh();
	}


	public final void stopPreview() {
		cameraPreview.stopPreview();
	}

	public final void onPhotoCaptured(Bitmap photo) {
		GameView game = midlet.getGameView();
		// The photo becomes the current puzzle of the midlet's game view.
		game.gameArea.getBoard().addImage(photo);
	}
	
	final CameraCapture getCameraPreview() {
		return cameraPreview;
	}

	public final int getButtonHeight() {
		// For example, command heights of 40 and 36 give a bar height of 40.
		return Math.max(cameraButton.getPreferredHeight(), backButton.getPreferredHeight());
	}

	/**
	 * puts a loading sprite in the camera view
	 * 
	 * @param enable whether the loading sprite replaces the buttons
	 */
	public final void setProcessing(boolean enable) {
		// While processing the buttons leave the bar, but the key handlers still press and release
		// them.
		if (enable) {
			// removeAll clears whatever the bar held before, so repeated calls with the same flag
			// do not stack components.
			bottomBar.removeAll();
			bottomBar.add("Center", loadingSprite);
		} else {
			bottomBar.removeAll();
			// Re-adds the same command objects to the same regions the constructor used, so the
			// bar is restored to its initial arrangement.
			bottomBar.add("Center", cameraButton);

			bottomBar.add("East", backButton);
		}
		repaint();
	}
}
