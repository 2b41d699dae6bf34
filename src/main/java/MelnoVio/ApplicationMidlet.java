/*
 * Starts the game MIDlet: startApp copies application descriptor properties into AppConfig, then
 * uses a flag persisted under the CheckADD key, and when it is not Yes an AdService status, to
 * choose between showing a start ad through AdRequest and starting the game directly. createViews
 * has to run before showGame or showStartAd, because it builds the views they start. showGame
 * starts the splash view, waits about a second and then starts the game view. destroyApp saves an
 * unfinished puzzle before shutting AppManager down, and midpStop either destroys the app or sends
 * an end ad request.
 */
package MelnoVio;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.AdService;
import unnamed.AppConfig;
import unnamed.AppManager;
import unnamed.CameraView;
import unnamed.Flags;
import unnamed.GameView;
import unnamed.PuzzleScreen;
import unnamed.RecordStoreHelper;
import unnamed.Settings;
import unnamed.SplashView;

public class ApplicationMidlet extends MIDlet {
	/**
	 * Set only by createViews; destroyApp dereferences it, so calling destroyApp before
	 * createViews has run throws NullPointerException.
	 */
	public static GameView gameView;
	// The splash screen shown when the application is launched.
	private SplashView splashView;
	private CameraView cameraView;
	public static ApplicationMidlet midlet;
	public static String yesValue = "Yes";
	private String checkKey = "CheckADD";
	/**
	 * Compared case-insensitively with yesValue in startApp and midpStop; when it equals Yes,
	 * midpStop sends an end ad instead of destroying the app.
	 */
	public static String adFlag = "";
	private boolean adShown = false;
	private static Hashtable adConfig;

	/**
	 * Called when the application starts.
	 */
	public void startApp() {
		AppManager.init(this);
		AppConfig.appName = this.getAppProperty("MIDlet-Name");
		AppConfig.smid = this.getAppProperty("SMID");
		AppConfig.stats = this.getAppProperty("STATS");
		AppConfig.iof = this.getAppProperty("IOF");
		AppConfig.zoneId = this.getAppProperty("ZID");
		AppConfig.versionText = "Version " + this.getAppProperty("MIDlet-Version");
		AppConfig.vendor = this.getAppProperty("MIDlet-Vendor");
		this.getAppProperty("IA-X-appID");
		this.getAppProperty("WWWD");
		// This parse is outside the try below, so a missing or non-numeric SMID property throws
		// NumberFormatException out of startApp.
		AppConfig.smidNumber = Integer.parseInt(AppConfig.smid);

		new Settings();
		midlet = this;
		String status = "";
		try {

			// IOF set to No stores Yes under CheckADD before the value is read back below.
			if (AppConfig.iof.equalsIgnoreCase("No")) {
				adFlag = yesValue;
				RecordStoreHelper.setValue(checkKey, yesValue);
			}
			adFlag = RecordStoreHelper.getValue(checkKey);

			if (!adFlag.equalsIgnoreCase(yesValue)) {
				try {
					// A failed fetch leaves status empty, and a null result is turned into empty
					// below, so both cases end in showGame.
					status = AdService.getInstance().fetchStatus();
				} catch (Exception e) {}

				if (status == null) {
					status = "";
				}
				createViews();
				// When the service answers Yes, the flag is stored as Yes and only the start ad is
				// shown; this branch does not call showGame.
				if (status.equalsIgnoreCase(yesValue)) {
					adShown = true;
					adFlag = yesValue;
					RecordStoreHelper.setValue(checkKey, yesValue);
					showStartAd();
				} else {
					showGame();
				}
			} else {
				// With the flag already Yes, the game is started first and the start ad is shown
				// after it.
				createViews();
				showGame();
				showStartAd();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createViews() {
		splashView = new SplashView(this);
		midlet = this;
		// Pads view construction to one second: building the game and camera views in 300 ms gives
		// a 700 ms sleep, and taking over 1000 ms gives no sleep.
		long startTime = System.currentTimeMillis();
		gameView = new GameView(this);
		if (Flags.cameraEnabled) {
			cameraView = new CameraView(this);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		try {
			Thread.sleep(Math.max(0, 1000 - elapsed)); // wait at least one
														// second
		} catch (InterruptedException e) {}
	}

	/**
	 * Called when the application is destroyed.
	 *
	 * @param unconditional
	 *            if true the shutdown in NOT optional
	 */
	public void destroyApp(boolean unconditional) {
		// Ask the current screen to save its current state if needed.

		PuzzleScreen screen = gameView.gameArea.getBoard();

		// The puzzle state is saved only while the current item is unfinished; AppManager is shut
		// down in either case.
		if (!(screen.getCurrentItem().isFinished())) {
			screen.saveState();
		}

		AppManager.getInstance().shutdown();
	}

	/**
	 * Retrieves the splash screen view.
	 *
	 * @return The splash screen view.
	 */
	public SplashView getSplashView() {
		return splashView;
	}

	/**
	 * Retrieves the game view.
	 *
	 * @return The game view.
	 */
	public GameView getGameView() {
		return gameView;
	}

	/**
	 * Retrieves the camera view.
	 *
	 * @return The camera view.
	 */
	public CameraView getCameraView() {
		return cameraView;
	}

	public void midpStop() {
		// Without the Yes flag the app is destroyed at once; with it, an end ad using the end
		// template is sent instead.
		if (!adFlag.equalsIgnoreCase(yesValue)) {
			destroyApp(true);
		} else {
			adConfig = new Hashtable();
			adConfig.put("staticAdOnlyOnFailure", "false");
			adConfig.put("zoneId", AppConfig.zoneId);
			adConfig.put("viewMandatory", "true");
			adConfig.put("staticAdResource", "Your_Resource_Name.Extention");
			adConfig.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			adConfig.put("staticAdPosition", "0");
			adConfig.put("staticAdTemplate", "staticAd_end.txt");
			adConfig.put("showAds", "true");
			new AdRequest(this, adConfig).send();
		}
	}

	protected void pauseApp() {
		if (!AdRequest.ready) {
			return;
		}
	}

	/**
	 * Differs from midpStop in using the start template and calling show rather than send.
	 */
	private void showStartAd() {
		adConfig = new Hashtable();
		adConfig.put("staticAdOnlyOnFailure", "false");
		adConfig.put("staticAdTemplate", "staticAd_start.txt");
		adConfig.put("zoneId", AppConfig.zoneId);
		adConfig.put("viewMandatory", "true");
		adConfig.put("staticAdPosition", "0");
		adConfig.put("staticAdResource", "Your_Resource_Name.Extention");
		adConfig.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		adConfig.put("showAds", "true");
		new AdRequest(this, adConfig).show();
	}

	protected final void startMainApp() {
		System.out.println("startMainApp");
		showGame();
	}

	public void constructorMainApp() {

	}

	private void showGame() {
		splashView.start();
		// Both timestamps are taken back to back, so elapsed is near zero and the sleep lasts
		// close to a full second.
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		try {
			Thread.sleep(Math.max(0, 1000 - elapsed)); // wait at least one second
		} catch (InterruptedException e) {}

		gameView.start();
	}

}
