/*
 * Board screen that holds a rotating list of puzzle items: three from bundled images plus any
 * added picture. It shows one item at a time inside a frame image, and pointer and arrow input go
 * to the current item. Selecting an item clears the shared sprites, deactivates the old item,
 * drops the old item if it was a custom picture, and starts a selection thread. State is saved as
 * the item index, the tile positions, the empty tile and the level, and is restored in the
 * constructor.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class PuzzleScreen extends ListItem {
    /**
     * Both values are set from the board and frame sizes in the constructor. Because they are
     * static, a second instance overwrites them.
     */
    public static int tileSize;
    public static int tileMargin;
    private Container game;
    private Bitmap frameImage;
    private Vector items;
    private PuzzleItem current;
    private SpriteManager spriteManager;

    public PuzzleScreen(Container game) {
        this.game = game;
        frameImage = ResourceLoader.loadImage("puzzle_frame.png");

        getStyle().setBorderWidth(0);
        getFocusStyle().setBorderWidth(0);

        // Three tiles per side, rounded up, so a board of 200 gives ceil(66.67) = 67.
        tileSize = (int) Math.ceil(Flags.boardSize / 3.0F);
        // The margin is half of the frame's extra width, so a frame of 220 and a board of 200 give
        // 10.
        tileMargin = (frameImage.getWidth() - Flags.boardSize) / 2;
        spriteManager = new SpriteManager(this);
        items = new Vector();
        items.addElement(new PuzzleItem(this, "item1.png"));
        items.addElement(new PuzzleItem(this, "item2.png"));
        items.addElement(new PuzzleItem(this, "item3.png"));

        // A successful restore sets current directly without going through selectItem. The first
        // item is selected only when there is no save.
        if (!restoreState()) {
            selectItem((PuzzleItem) items.firstElement());
        }
    }

    public final void addImage(Bitmap image) {
        if (image != null) {
            int boardSize = Flags.boardSize;
            int w = image.getWidth();
            int h = image.getHeight();

            // Pictures large enough on both sides are centre-cropped to a board-sized square, so
            // 300×260 with a board of 200 crops from (50, 30). If either side is smaller, the
            // whole picture is scaled to the square instead.
            if ((w >= boardSize) && (h >= boardSize)) {
                image = image.crop((w - boardSize) / 2, (h - boardSize) / 2,
                        boardSize, boardSize);
            } else {
                image = image.scale(boardSize, boardSize);
            }

            PuzzleItem item = new PuzzleItem(this, image);
            items.addElement(item);
            selectItem(item);
        }

        // These refreshes also run when image is null.
        game.getView().refresh();
        game.refresh();
    }

    private void selectItem(PuzzleItem item) {
        // The gliding sprites belong to one item, so they are cleared on every switch.
        spriteManager.clear();

        // The new item is activated before the old one is deactivated. A custom old item is
        // removed once it stops being current.
        item.setActive(true);

        if (current != null) {
            current.deactivate();

            if (current.isCustom()) {
                items.removeElement(current);
            }
        }

        item.prepare();
        current = item;
        game.getView().nextLevel();

        (new SelectionThread(this)).start();
    }

    public final void paint(Graphics2 g) {
        g.drawBitmap(frameImage, getX(), getY());
        current.paint(g);
    }

    public final void onPointerPressed(int x, int y) {
        current.grab(x - getAbsX(), y - getAbsY());
    }

    public final void onPointerDragged(int x, int y) {
        current.dragTo(x - getAbsX(), y - getAbsY());
    }

    public final void onPointerReleased(int x, int y) {
        current.release();
    }

    /**
     * Game actions: 1 up, 6 down, 2 left, 5 right; others are ignored.
     */
    public final void onKeyPressed(int keyCode) {
        switch (keyCode) {
        case Canvas.UP:
            current.move(Direction.UP);

            break;

        case Canvas.DOWN:
            current.move(Direction.DOWN);

            break;

        case Canvas.LEFT:
            current.move(Direction.LEFT);

            break;

        case Canvas.RIGHT:
            current.move(Direction.RIGHT);
        }
    }

    public final void selectNext() {
        // The index wraps to 0 past the end. indexOf gives -1 when current is absent, which also
        // yields 0.
        int index = items.indexOf(current) + 1;
        if (index >= items.size()) {
            index = 0;
        }

        selectItem((PuzzleItem) items.elementAt(index));
    }

    public final void reset() {
        game.refresh();
        current.shuffle();
    }

    public final void skip() {
        game.refresh();
        selectNext();
    }

    public final void saveState() {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(byteOut);
            // The save layout is the item index, then x and y for each of the 3×3 tiles, then the
            // empty tile's x and y, then the level, all written as ints.
            out.writeInt(items.indexOf(current));
            Sprite[][] tiles = current.getTiles();

            for (int y = 0; y < tiles.length; y++) {
                for (int x = 0; x < tiles[0].length; x++) {
                    // With y as the outer loop and x as the inner loop, tiles[x][y] is written in
                    // the same sequence that restoreState reads into index x + y * 3.
                    out.writeInt(tiles[x][y].getX());
                    out.writeInt(tiles[x][y].getY());
                }
            }

            out.writeInt(current.getEmptyTile().getX());
            out.writeInt(current.getEmptyTile().getY());
            out.writeInt(game.getView().getLevel());

            byte[] data = byteOut.toByteArray();
            PuzzleStore.save(data);
            byteOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final PuzzleItem getCurrentItem() {
        return current;
    }

    public final Container getGame() {
        return game;
    }

    public final SpriteManager getSpriteManager() {
        return spriteManager;
    }

    protected final Dimension createBounds() {
        // The size is the board plus a margin on each side, for example 200 + 2 × 10 = 220.
        return new Dimension(Flags.boardSize + (tileMargin << 1),
                Flags.boardSize + (tileMargin << 1));
    }

    /**
     * Returns false when nothing is stored or reading fails, e.g. a saved camera picture's index,
     * which no item has after a restart.
     */
    private boolean restoreState() {
        byte[] data = PuzzleStore.load();

        if (data == null) {
            return false;
        } else {
            try {
                DataInputStream in = new DataInputStream(
                        new ByteArrayInputStream(data));
                // A saved index outside the list throws here and is caught, so the restore fails.
                PuzzleItem item = (PuzzleItem) items.elementAt(in.readInt());
                int[] tilesX = new int[9];
                int[] tilesY = new int[9];

                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 3; x++) {
                        int index = x + y * 3;
                        tilesX[index] = in.readInt();
                        tilesY[index] = in.readInt();
                    }
                }

                item.setTiles(tilesX, tilesY);
                // Java evaluates arguments left to right, so x is read before y, matching the save
                // order.
                item.setEmptyPosition(in.readInt(), in.readInt());

                game.getView().setLevel(in.readInt());
                current = item;

                in.close();

                return true;
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }
        }
    }

    /**
     * Static accessor to the current item for code that holds only a screen reference.
     */
    static PuzzleItem getCurrent(PuzzleScreen screen) {
        return screen.current;
    }
}
