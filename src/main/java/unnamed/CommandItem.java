package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Command carrying its MenuItem; the three-argument form uses SCREEN type.
 */
final class CommandItem extends Command {
   MenuItem item;

   public CommandItem(PuzzleCanvas ctx, MenuItem item, int priority) {
      super(item.getLabel(), Command.SCREEN, priority);
      this.item = item;
   }

   public CommandItem(PuzzleCanvas ctx, MenuItem item, int id, int priority) {
      super(item.getLabel(), id, priority);
      this.item = item;
   }
}
