/*
 * Runnable with two uses. With a target screen, it either switches to that screen or waits until
 * the screen is ready and then sets its background painter. With a task and a mode, it runs the
 * task in the way the mode selects. Static submitTask feeds a shared queue served by up to five
 * worker threads running mode 4.
 */
package unnamed;

import java.util.Vector;

final class TaskRunner implements Runnable {
	/**
	 * Guards the pending queue and the waiting count, and is what idle workers wait on.
	 */
	private static final Object LOCK = new Object();

	private BaseScreen target;
	private Painter renderer;
	private boolean replace;
	private int mode;
	private Runnable task;

	private static Vector pendingTasks = new Vector();
	private static int threadCount = 0;
	private static int maxThreads = 5;
	private static int waitingCount = 0;

	private boolean done = false;
	private RuntimeException error;

	public TaskRunner(BaseScreen target, Painter renderer, boolean replace) {
		super();
		this.target = target;
		this.renderer = renderer;
		this.replace = replace;
	}

	public TaskRunner(Runnable task, int mode) {
		this.task = task;
		this.mode = mode;
	}

	public final RuntimeException getError() {
		return error;
	}

	public final boolean isDone() {
		return done;
	}

	public final void run() {
		if (target != null) {
			if (renderer == null) {
				AppManager.getInstance().setScreen(target, replace);
				return;
			} else {
				LoadableScreen screen = (LoadableScreen) target;

				// Polls every 40 ms, or sooner on a monitor notify, until the screen is ready.
				while (!screen.isReady()) {
					try {
						synchronized (AppManager.monitor) {
							AppManager.monitor.wait(40);
						}
					} catch (InterruptedException e) {
					}
				}

				target.getStyle().setBackground(renderer);
			}
		} else {
			// Mode 0 runs the task and notifies the monitor, and mode 1 stores a RuntimeException
			// instead of throwing it. Mode 2 waits for the TaskRunner passed as task to finish,
			// mode 3 refreshes, and mode 4 is the worker loop. Any other value does nothing.
			switch (mode) {
			case 0:
				task.run();
				// Set before notify so a thread waiting in mode 2 on this runner sees it on waking.
				done = true;

				synchronized (AppManager.monitor) {
					AppManager.monitor.notify();
				}

				break;

			case 1:
				try {
					task.run();
				} catch (RuntimeException e) {
					error = e;
				}

				break;

			case 3:
				AppManager.getInstance().refresh();

				break;

			case 2:

				while (!((TaskRunner) task).isDone()) {
					synchronized (AppManager.monitor) {
						try {
							AppManager.monitor.wait(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				break;

			case 4:

				while (!AppManager.getInstance().finished) {
					Runnable task = null;

					// Tasks leave the queue in submission order. Each task runs outside the lock,
					// so other workers can take the next one meanwhile.
					synchronized (LOCK) {
						if (pendingTasks.size() > 0) {
							task = (Runnable) pendingTasks.elementAt(0);
							pendingTasks.removeElementAt(0);
						} else {
							try {
								waitingCount++;
								LOCK.wait();
								waitingCount--;
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						}
					}

					if (task != null) {
						task.run();
					}
				}
			}
		}

		// Every path reaches this line except the plain screen switch, which returns early.
		done = true;
	}

	static void submitTask(Runnable task) {
		// A new worker starts only when none is waiting and fewer than five exist. Otherwise the
		// task waits in the queue for an existing worker.
		if ((waitingCount == 0) && (threadCount < maxThreads)) {
			threadCount++;

			Thread pool = new Thread(new TaskRunner(null, 4),
					new StringBuffer().append("invokeAndBlock").append(
							threadCount).toString());

			pool.start();
		}

		synchronized (LOCK) {
			pendingTasks.addElement(task);
			LOCK.notify();
		}
	}
}
