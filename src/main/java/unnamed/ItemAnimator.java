package unnamed;

final class ItemAnimator extends Thread {
    private final PuzzleItem item;

    ItemAnimator(PuzzleItem item) {
        this.item = item;
    }

    public final void run() {
        // Counts frames down by 5 every 40 ms until it reaches zero; then waits a second and moves
        // on.
        while (PuzzleItem.getFrames(item) > 0) {
            PuzzleItem.setFrames(item, PuzzleItem.getFrames(item) - 5);

            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        PuzzleItem.setAnimating(item, false);
        PuzzleItem.getOwner(item).selectNext();
    }
}
