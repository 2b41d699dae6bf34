/*
 * Builds the main game screen around a game area container, with menu and back softkeys, two ad
 * buttons and a level label, arranged according to Device.mode. Ads are loaded twice at
 * construction, either through an AdLoader that calls back onAdsReceived or through an
 * AlternatingImageLoader thread, depending on the midlet's ad flag. A PeriodicRefresher thread on
 * this view is also started. Key codes -6 and -7 go to the softkeys, and other keys are translated
 * by mapKeyCode and passed to the game area. A pointer press picks a component that then receives
 * the drag and release events. Static accessors let other classes in the package read and change
 * the ad links, reach the ad buttons and trigger another ad load.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/*
 * building main game view
 */
public final class GameView extends MidletScreen implements AdListener {

    /**
     * topBar holds the level label and is placed only in the widescreen layout.
     */
    private Screen topBar;

    /**
     * Public so that other screens can reach the board, as CameraView does when a photo is
     * captured.
     */
    public Container gameArea;

    private Screen mainPanel;

    private Command2 softkeyMenu;

    private Command2 firstAdButton;

    private Command2 secondAdButton;

    private Command2 softkeyBack;

    private Label levelLabel;

    private int level;

    /**
     * Set on each pointer press and used as the target of later drag and release events until the
     * next press. It is null when the press hit nothing.
     */
    private ListItem focusedComponent;

    /**
     * Replaced by the link in each ad reply aimed at this slot, and read or written through the
     * static accessors.
     */
    private String firstAdLink;

    private String secondAdLink;

    private AdLoader adLoader;

    /**
     * The parity of this counter picks which ad slot the next reply fills.
     */
    int adCounter = 0;

    /**
     * Constructs the GameView.
     */
    public GameView(ApplicationMidlet midlet) {
        super(midlet);

        // The level must be set before the label below is created from numberImage(level).
        level = 0;
        firstAdLink = "http://store.ovi.com/publisher/Example%20Publisher";
        secondAdLink = "http://store.ovi.com/publisher/Example%20Publisher";

        // Passing this view as the listener makes replies arrive in onAdsReceived.
        adLoader = new AdLoader(midlet, AdSettings.appId, Device.screenWidth, Device.screenHeight,
                AdSettings.adType,

        this);

        getStyle().setBackground(new GameBackground(this));

        levelLabel = new Label(ResourceLoader.numberImage(level));
        levelLabel.setPreferredWidth(3 * Device.unitSize + 10);
        levelLabel.getStyle().setBorderWidth(0);

        // In tall mode the offset is 15, so the game area padding is (int)(1.7f * 15), which
        // truncates 25.5 to 25. In every other mode the padding is 0.
        int statusOffset = (Device.mode == Device.tallMode)? 15
                : 0;

        gameArea = new Container(this);
        gameArea.getStyle().setMargins(0, 0, 0, 0);
        gameArea.getStyle().setPadding(0, (int) (1.7f * statusOffset), 0,
                0);

        // touch buttons
        softkeyMenu = new ActionCommand(this, "softkey_menu.png",
                "softkey_menu.png", null, "softkey_menu.png");

        firstAdButton = new PlatformUrlCommand(this, "topadd.png", "topadd.png", null, "topadd.png");
        secondAdButton = new SecondaryUrlCommand(this, "topadd.png", "topadd.png", null, "topadd.png");

        softkeyBack = new BackCommand(this, "softkey_back.png", "softkey_back.png",null, "softkey_back.png");

        ResourceLoader.loadImage("topadd.png");

        // the top bar
        topBar = new Screen();
        topBar.getStyle().setGap(0, 10);
        topBar.add(levelLabel);

        // the panel filling the whole screen
        mainPanel = new Screen();
        EdgeLayout l = new EdgeLayout();
        l.setSpacing(1);
        mainPanel.setLayout(l);
        mainPanel.getStyle().setPadding(0, 0, 0, 0);
        mainPanel.getStyle().setMargins(0, 0, 0, 0);
        mainPanel.setPreferredWidth(getWidth());
        mainPanel.setPreferredHeight(getHeight());

		// In the non-wide layout the first ad goes on top, the game area in the centre, and the
		// second ad and back key in the bottom bar. softkeyMenu is not placed here, but its
		// preferred height sets the bar height, and key -6 still presses it.
		if (Device.mode != Device.wideMode) {

			// bottom bar
			Screen panel = new Screen();
			panel.setPreferredHeight(softkeyMenu.getPreferredHeight());
			l = new EdgeLayout();
			l.setSpacing(1);
			panel.setLayout(l);
			panel.add("West", secondAdButton);
			panel.add("East", softkeyBack);

			// the top ad
			Screen topAdPanel = new Screen();
			topAdPanel.setPreferredHeight(firstAdButton.getPreferredHeight());
			l = new EdgeLayout();
			l.setSpacing(1);
			topAdPanel.setLayout(l);
			topAdPanel.add("Center", firstAdButton);

			mainPanel.add("North", topAdPanel);
			mainPanel.add("Center", gameArea);
			mainPanel.add("South", panel);
			add(mainPanel);

		} else {

			// the widescreen layout
			Screen panel = new Screen();
			panel.setLayout(new EdgeLayout());
			panel.add("South", softkeyMenu);

			topBar.getStyle().setAlignment(Style.RIGHT);
			softkeyBack.getStyle().setAlignment(Style.RIGHT);
			Screen rightSoftkeys = new Screen();
			rightSoftkeys.setLayout(new EdgeLayout());
			rightSoftkeys.add("North", topBar);
			rightSoftkeys.add("South", softkeyBack);

			// The right column is exactly as wide as the back key's preferred width.
			rightSoftkeys.setPreferredWidth(
					softkeyBack.getPreferredWidth());
			rightSoftkeys.setWidth(rightSoftkeys.getPreferredWidth());

			softkeyMenu.getStyle().setAlignment(Style.BOTTOM);
			firstAdButton.getStyle().setAlignment(Style.TOP);

			mainPanel.add("West", panel);
			mainPanel.add("Center", gameArea);
			mainPanel.add("East", rightSoftkeys);
            // ResizeLayout scales each child's current position by the ratio of the new size to
            // the size given here, so the panel starts at 0,0.
            mainPanel.setX(0);
            mainPanel.setY(0);

            setLayout(new ResizeLayout(getWidth(), getHeight()));
            add(mainPanel);
        }

        setFullScreenMode(true);

		// Called after the layout is built and full-screen mode is set.
		gameArea.initialize();

		// Each call issues one ad request or starts one loader thread. Replies alternate between
		// slots by adCounter: the first reply (count 0) fills secondAdButton and the second (count 1)
		// fills firstAdButton, so two calls fill both slots.
		loadAds();
        loadAds();

        Thread adThread = new Thread(new PeriodicRefresher(this));
        adThread.start();

    }

    private void loadAds() {

        // The flag is compared case-insensitively. A match requests ads from the ad service, and
        // anything else starts a loader thread instead.
        if (ApplicationMidlet.adFlag.equalsIgnoreCase(ApplicationMidlet.yesValue)) {
            adLoader.requestAds();

        } else {
            Thread imageLoaderThread = new Thread(new AlternatingImageLoader(this));
            imageLoaderThread.start();
        }

    }

    public final void onAdsReceived(Vector adImages) {

        try {
            System.out.println("adsReceived " + adImages);

            // Element 0 must be an Image and element 1 a String. A failed cast or any other
            // exception is silently dropped. Each slot keeps its own link: firstAdButton
            // firstAdLink and secondAdButton secondAdLink.
            if (adImages != null && adImages.size() >= 2) {
                // Even counts go to secondAdButton and odd counts to firstAdButton. The counter also
                // advances on replies with fewer than two elements, but not when an exception is
                // thrown.
                if (adCounter % 2 != 0) {
                    // For example, successive replies with counts 0, 1 and 2 fill the second,
                    // first and second slots.
                    Image img = (Image) adImages.elementAt(0);
                    firstAdLink = (String) adImages.elementAt(1);

                    Bitmap icon = Bitmap.fromImage(img);
                    firstAdButton.setImages(icon, icon, icon, icon);
                    // Repaints so that the new ad image appears at once.
                    repaint();
                } else {
                    Image img = (Image) adImages.elementAt(0);
                    secondAdLink = (String) adImages.elementAt(1);

                    Bitmap icon = Bitmap.fromImage(img);
                    secondAdButton.setImages(icon, icon, icon, icon);
                    repaint();
                }
            }
            adCounter++;
        } catch (Exception e) {
        }
    }

    public final void handleKeyPressed(int keycode) {
        switch (keycode) {
        case -6: // left soft key
            softkeyMenu.press();
            break;
        case -7: // right soft key
            softkeyBack.press();
            break;
        default:
            // Every key other than the two softkeys, including select on press, is translated
            // before it reaches the game area.
            gameArea.handleKeyPressed(mapKeyCode(keycode));
            break;
        }
    }

    public final void handleKeyReleased(int keycode) {
        switch (keycode) {
        case -6: // left soft key
            softkeyMenu.release();
            break;
        case -7: // right soft key
            softkeyBack.release();
            break;
        // Select is ignored only on release; on press it falls through to the game area.
        case -5: // select key is ignored
            break;
        default:
            gameArea.handleKeyReleased(mapKeyCode(keycode));
            break;
        }
    }

    /**
     * Exceptions are printed and swallowed. focusedComponent keeps whatever was assigned before
     * the exception, so later drags can still reach it.
     */
    public final void handlePointerPressed(final int x, final int y) {
        System.out.println("call pointerPressed");

        try {
            if (gameArea.contains(x, y)) {

                focusedComponent = gameArea.getItemAt(x, y);
                ListItem focusedScreen = gameArea.getFocusedPane(); // focus screen
                // A hit outside the currently focused pane drops the focus, but only when that
                // pane is also the active one.
                if (focusedComponent != null && !focusedScreen.contains(x, y)) {
                    if (gameArea.getActivePane() == focusedScreen) {
                        gameArea.clearFocus();
                    }
                }
            } else {
                System.out.println("call pointerPressed else part");
                focusedComponent = getComponentAt(x, y);
                // Pressing one of the four commands keeps the game area focus. Any other component
                // outside the game area clears it.
                if (focusedComponent != null && focusedComponent != softkeyMenu
                        && focusedComponent != softkeyBack
                        && focusedComponent != firstAdButton && focusedComponent != secondAdButton) {
                    System.out.println("call pointerPressed here 340 ");
                    gameArea.clearFocus();

                }
            }

            if (focusedComponent != null) {
                System.out.println("call pointerPressed here 346 ");
                focusedComponent.handlePointerPressed(x, y);

            }
        } catch (Exception e) {
            System.out.println("Exception pointerPressed  "+e);
        }

    }

    public final void handlePointerDragged(int x, int y) {
        // A drag goes to the component chosen by the last press, even when the pointer has moved
        // off it.
        if (focusedComponent != null)
            focusedComponent.handlePointerDragged(x, y);
    }

    public final void handlePointerReleased(int x, int y) {
        if (focusedComponent != null)
            focusedComponent.handlePointerReleased(x, y);
    }

    public final void nextLevel() {
        // Pre-increment, so from level 0 the label shows 1.
        levelLabel.setImage(ResourceLoader.numberImage(++level));
    }

    public final void setLevel(int index) {
        // The value is not range-checked and goes straight to numberImage.
        this.level = index;
        levelLabel.setImage(ResourceLoader.numberImage(level));
    }

    public final void resetLevel() {
        setLevel(0);
    }

    public final int getLevel() {
        return level;
    }

    /**
     * These static accessors take the view as an argument and expose its private ad state to other
     * classes in the package.
     */
    static String getFirstAdLink(GameView view) {
        return view.firstAdLink;
    }

    static String getSecondAdLink(GameView view) {
        return view.secondAdLink;
    }

    static void setFirstAdLink(GameView view, String link) {
        view.firstAdLink = link;
    }

    static void setSecondAdLink(GameView view, String link) {
        view.secondAdLink = link;
    }

    static Command2 getFirstAdButton(GameView view) {
        return view.firstAdButton;
    }

    static Command2 getSecondAdButton(GameView view) {
        return view.secondAdButton;
    }

    static void refreshAds(GameView view) {
        // Starts one more load through the same flag check as the constructor, so the reply fills
        // the slot chosen by the counter's current parity.
        view.loadAds();
    }

    public final void setSoftkeysVisible(boolean visible) {
        // Only the menu key's visibility changes. The back key and ad buttons stay as they are.
        softkeyMenu.setVisible(visible);
    }

    private static int mapKeyCode(int keycode) {
        // Starts from the game action of the key. Digit keys 2, 4, 5, 6 and 8 then override it, so
        // for example KEY_NUM4 always maps to LEFT, and every other key keeps its game action.
        int mappedKeyCode = Cache.getInstance().getGameAction(keycode);

        switch (keycode) {
        case Canvas.KEY_NUM2:
            mappedKeyCode = Canvas.UP;
            break;
        case Canvas.KEY_NUM4:
            mappedKeyCode = Canvas.LEFT;
            break;
        case Canvas.KEY_NUM5:
            mappedKeyCode = Canvas.FIRE;
            break;
        case Canvas.KEY_NUM6:
            mappedKeyCode = Canvas.RIGHT;
            break;
        case Canvas.KEY_NUM8:
            mappedKeyCode = Canvas.DOWN;
            break;
        }

        return mappedKeyCode;
    }
}
