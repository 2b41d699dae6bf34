/*
 * A soft button on the game view that either closes the open pane or menu, or stops the midlet
 * when the board is already showing. The focused image argument is not passed on to Command2.
 */
package unnamed;

/**
 * Back command
 *
 */
final class BackCommand extends Command2
{
	private final GameView view;

	BackCommand(final GameView view, final String upImage, final String downImage, final String focusedImage, final String disabledImage) {
		super(upImage, downImage, null, disabledImage);
		this.view = view;
	}

	/**
	 * Closes the open pane or menu; on the board it leaves the game.
	 */
	public final void execute() {
		// The active pane is the board whenever no pane is open.
		if (view.gameArea.getActivePane() != view.gameArea.getBoard()) {
			view.gameArea.clearFocus();
		} else {
			view.getMidlet().midpStop();
		}
	}
}
