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
	 * @param label
	 *            the label
	 * @param shortLabel
	 *            the short label
	 * @param hint
	 *            the hint
	 * @param url
	 *            the url
	 */
	ActionCommand(final GameView view, final String label, final String shortLabel, final String hint, final String url) {
		// The hint argument is dropped; the superclass receives null instead.
		super(label, shortLabel, null, url);
		this.view = view;
	}

	/**
	 * Forwards the command to the view's game area, which opens or closes the menu.
	 */
	public final void execute() {
		// Every action command goes to the same controller call; the url is not used here.
		view.gameArea.handleAction();
	}

}
