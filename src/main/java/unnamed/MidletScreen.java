package unnamed;

import MelnoVio.ApplicationMidlet;

/**
 * a BaseScreen with MIDlet support
 *
 */
public abstract class MidletScreen extends BaseScreen {

	/**
	 * create a new Screen
	 * @param midlet the MIDlet that takes the Screen
	 */
	public MidletScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;

		// The top bar loses its margin, and both bars and the frame start hidden.
		getTopBar().getMargin().set(0, 0, 0, 0);
		getTopBar().setVisible(false);
		getBottomBar().setVisible(false);
		setFrameVisible(false);
	}

	public final ApplicationMidlet getMidlet() {
		return this.midlet;
	}
	/**
	 * the Midlet that takes the Screen
	 */
	protected ApplicationMidlet midlet;
}
