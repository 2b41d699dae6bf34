/*
 * A button that, when activated, flushes the reporter that AdReporter returns for the owner it was
 * built with.
 */
package unnamed;

final class ExitTask extends ButtonWidget {
	private final AdReporter owner;

	ExitTask(AdReporter owner, String label) {
		super(label);

		this.owner = owner;
	}

	public final void onActivated() {
		AdReporter.reporterOf(this.owner).flush();
	}
}
