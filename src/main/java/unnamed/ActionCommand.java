package unnamed;

/**
 * Action command
 * 
 */
final class ActionCommand extends Command2
{
	/**
	 * Owning view
	 */
	private final GameView view;

	/**
	 * Action command constructor
	 * 
	 * @param view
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
	ActionCommand(final GameView view, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		// The focused image is dropped; the superclass receives null instead.
		super(upImage, downImage, null, disabledImage);
		this.view = view;
	}

	/**
	 * Forwards the command to the view's game area, which opens or closes the menu.
	 */
	public final void execute() {
		// Every action command goes to the same controller call.
		view.gameArea.handleAction();
	}

}
