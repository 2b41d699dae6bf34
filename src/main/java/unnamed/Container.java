/*
 * Lays out the board in the middle of the padded area and any open pane over the whole area. Only
 * one pane is open at a time: open always closes the previous one first. Menu buttons call
 * runAction with their action number, which either opens Help, About or Info, or closes the pane
 * and acts on the board, the camera or the midlet. In the tall layout, paint first draws the level
 * number, then the items over it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The game area: the puzzle board, and over it the pane that is open, the menu or one of the
 * Help, About and Info screens. Keys go to the open pane, else to the board. In the tall layout
 * the level number stands in the bottom padding.
 */
public final class Container extends Screen {
    /**
     * Action numbers index LABELS, so the two must stay in the same order.
     */
    private static final int RESET = 0;
    private static final int SKIP = 1;
    private static final int CAMERA = 2;
    private static final int HELP = 3;
    private static final int ABOUT = 4;
    private static final int INFO = 5;
    private static final int EXIT = 6;
    private static final String[] LABELS = { "Reset", "Skip", "Camera", "Help", "About", "Info", "Exit" };

    private final GameView view;
    private PuzzleScreen board;
    private Screen menu;
    private ButtonWidget[] buttons;
    private int highlighted;
    private ListItem pane;
    /**
     * Starts at -1, which no level is, so the first tall paint always loads the number image.
     */
    private int shownLevel = -1;
    private Bitmap levelImage;

    /**
     * A menu entry that runs its action when activated.
     */
    private final class MenuButton extends ButtonWidget {
        private final int action;

        MenuButton(int action) {
            super(LABELS[action]);
            this.action = action;
        }

        public final void onActivated() {
            runAction(action);
        }
    }

    public Container(GameView view) {
        this.view = view;
    }

    /**
     * Makes the board and the menu; the camera entry only where the device can capture video.
     */
    public void initialize() {
        board = new PuzzleScreen(this);
        add(board);
        menu = new Screen();
        menu.getStyle().setGap(0, 2);
        // Without a camera, six buttons are made instead of seven.
        int count = Flags.cameraEnabled ? LABELS.length : LABELS.length - 1;
        buttons = new ButtonWidget[count];
        for (int i = 0, action = 0; i < count; i++, action++) {
            // Skips the camera action. Without a camera, i = 2 gets action 3 (Help), and each
            // later button is shifted by one.
            if (action == CAMERA && !Flags.cameraEnabled) {
                action++;
            }
            buttons[i] = new MenuButton(action);
            menu.add(buttons[i]);
        }
    }

    public PuzzleScreen getBoard() {
        return board;
    }

    public GameView getView() {
        return view;
    }

    /**
     * Opens the menu, or closes it when it is open.
     */
    public void handleAction() {
        if (pane == menu) {
            clearFocus();
        } else {
            // The highlight restarts at the first entry each time the menu opens.
            open(menu);
            highlight(0);
        }
    }

    private void open(ListItem newPane) {
        clearFocus();
        pane = newPane;
        // The pane is added after the board, so it is the later item.
        add(pane);
        refresh();
    }

    /**
     * Closes the open pane, back to the board.
     */
    public void clearFocus() {
        if (pane != null) {
            remove(pane);
            pane = null;
            refresh();
        }
    }

    /**
     * The pane shown: the open one, else the board.
     */
    public ListItem getFocusedPane() {
        return (pane == null) ? board : pane;
    }

    public ListItem getActivePane() {
        return getFocusedPane();
    }

    public ListItem getItemAt(int px, int py) {
        return getComponentAt(px, py);
    }

    private void highlight(int index) {
        // Wraps around both ends. With 7 buttons, index -1 becomes 6 and index 7 becomes 0.
        highlighted = (index + buttons.length) % buttons.length;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setHighlighted(i == highlighted);
        }
    }

    /**
     * Takes game actions: in the menu UP and DOWN move the highlight and FIRE activates it.
     */
    public void handleKeyPressed(int action) {
        if (pane != menu) {
            // Outside the menu, keys go to the open pane, or to the board when none is open.
            getFocusedPane().onKeyPressed(action);
        } else if (action == Canvas.UP) {
            highlight(highlighted - 1);
        } else if (action == Canvas.DOWN) {
            highlight(highlighted + 1);
        } else if (action == Canvas.FIRE) {
            // The select key reaches the view on press only, so the button is let go at once.
            buttons[highlighted].press();
            buttons[highlighted].release();
        }
    }

    public void handleKeyReleased(int action) {
        getFocusedPane().onKeyReleased(action);
    }

    private void runAction(int action) {
        if (action == HELP) {
            open(new HelpScreen());
        } else if (action == ABOUT) {
            open(new AboutScreen(this));
        } else if (action == INFO) {
            InfoDialog info = new InfoDialog(this);
            // Drags below the middle of the area scroll down, above it up.
            info.setDragLimit(getAbsX() + getWidth() / 2, getAbsY() + getHeight() / 2);
            open(info);
        } else {
            // The other actions close any pane first, so the board or the next screen is not
            // covered.
            clearFocus();
            if (action == RESET) {
                board.reset();
            } else if (action == SKIP) {
                board.skip();
            } else if (action == CAMERA) {
                CameraView camera = view.getMidlet().getCameraView();
                // The camera screen is shown before its preview starts.
                camera.start();
                camera.startPreview();
            } else if (action == EXIT) {
                view.getMidlet().midpStop();
            }
        }
    }

    /**
     * The board in the middle of the padded area, and the open pane over the whole area.
     */
    void doLayout() {
        Style.Insets p = getStyle().getPadding();
        int w = board.getPreferredWidth();
        int h = board.getPreferredHeight();
        // Centres the board within the padding. Width 240, no padding and a 180-pixel board give x
        // = (240 - 180) / 2 = 30.
        Layout.place(board, p.left + (getWidth() - p.left - p.right - w) / 2,
                p.top + (getHeight() - p.top - p.bottom - h) / 2, w, h);
        if (pane != null) {
            Layout.place(pane, 0, 0, getWidth(), getHeight());
            if (pane instanceof Screen) {
                ((Screen) pane).doLayout();
            }
        }
    }

    public void paint(Graphics2 g) {
        if (Device.mode == Device.tallMode) {
            // The number image is rebuilt only when the level changes, not on every 50 ms repaint.
            if (shownLevel != view.getLevel()) {
                shownLevel = view.getLevel();
                levelImage = ResourceLoader.numberImage(shownLevel);
            }
            Style.Insets p = getStyle().getPadding();
            g.setClip(getX(), getY(), getWidth(), getHeight());
            g.drawBitmap(levelImage, getX() + (getWidth() - levelImage.getWidth()) / 2,
                    getY() + getHeight() - (p.bottom + levelImage.getHeight()) / 2);
        }
        // Drawn before the items, so the board and the panes paint over the number.
        super.paint(g);
    }
}
