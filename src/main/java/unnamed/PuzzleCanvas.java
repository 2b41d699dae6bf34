/*
 * Game canvas that forwards key, pointer, size and visibility events to static handlers on the
 * midlet and turns menu items into platform commands. A command press goes either to the text box
 * flow or to a request posted on the app manager. run blocks on the midlet lock until
 * setRunning(true) is called.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class PuzzleCanvas extends GameCanvas implements Runnable,
		CommandListener {
	private boolean running;
	private final GameMidlet owner;
	private Command[] commands;
	private Graphics cachedGraphics;

	PuzzleCanvas(GameMidlet owner) {
		super(false);
		this.owner = owner;
	}

	/**
	 * The off-screen graphics is fetched once and reused for every later call.
	 */
	public final Graphics getGraphics() {
		if (cachedGraphics == null) {
			cachedGraphics = super.getGraphics();
		}

		return cachedGraphics;
	}

	protected final void keyPressed(int code) {
		GameMidlet.keyPressed(owner, code);
	}

	protected final void keyReleased(int code) {
		GameMidlet.keyReleased(owner, code);
	}

	protected final void pointerDragged(int x, int y) {
		GameMidlet.pointerDragged(owner, x, y);
	}

	protected final void pointerPressed(int x, int y) {
		// Any pointer press marks input as active before the event is forwarded.
		AppManager.getInstance().setInputActive(true);

		GameMidlet.pointerPressed(owner, x, y);
	}

	protected final void pointerReleased(int x, int y) {
		GameMidlet.pointerReleased(owner, x, y);
	}

	protected final void sizeChanged(int width, int height) {
		GameMidlet.sizeChanged(owner, width, height);
	}

	protected final void hideNotify() {
		GameMidlet.hideCanvas(owner);
	}

	protected final void showNotify() {
		GameMidlet.showCanvas(owner);
	}

	/**
	 * The old commands are removed first so that repeated calls do not stack them.
	 */
	public final void setCommands(Vector items) {
		if (commands != null) {
			for (int i = 0; i < commands.length; i++) {
				removeCommand(commands[i]);
			}
		}

		setCommandListener(this);
		commands = new Command[items.size()];
		MenuItem currentItem = null;

		if (AppManager.getInstance().getCurrentScreen() != null) {
			currentItem = AppManager.getInstance().getCurrentScreen()
					.getSelectedItem();
		}

		for (int i = 0; i < commands.length; i++) {
			MenuItem item = (MenuItem) items.elementAt(i);

			// The current screen's selected item becomes the BACK command. Otherwise the first
			// item becomes OK and the rest SCREEN, each with priority i + 1, so earlier items rank
			// first.
			if (item == currentItem) {
				commands[i] = new CommandItem(this, item, Command.BACK, i + 1);
			} else {
				if (i == 0) {
					commands[i] = new CommandItem(this, item, Command.OK, i + 1);
				} else {
					commands[i] = new CommandItem(this, item, i + 1);
				}
			}

			addCommand(commands[i]);
		}
	}

	public final void run() {
		// Polls every 50 ms, or sooner when setRunning notifies the lock, until running is true.
		while (!running) {
			synchronized (GameMidlet.getLock()) {
				try {
					GameMidlet.getLock().wait(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void setRunning(boolean running) {
		this.running = running;

		synchronized (GameMidlet.getLock()) {
			GameMidlet.getLock().notify();
		}
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Text box result: return to the canvas, apply text only on OK, drop the text box, resume.
		if (displayable == owner.textBox) {
			GameMidlet.display.setCurrent(GameMidlet.getCanvas(owner));

			if (command == GameMidlet.okCommand) {
				String text = owner.textBox.getString();
				owner.getScreen().setTextDirty(true);

				AppManager.applyText(owner.textTarget, text);
			}

			// Clearing the text box makes later commands from the canvas take the menu path.
			owner.textBox = null;

			((PuzzleCanvas) GameMidlet.getCanvas(owner)).setRunning(true);
		} else {
			if (command instanceof CommandItem) {
				MenuItem item = ((CommandItem) command).item;

				// Menu commands run through a request posted to the app manager rather than inline
				// in the listener.
				AppManager.getInstance().postRequest(
						new RequestRunner(this, item));
			}
		}
	}
}
