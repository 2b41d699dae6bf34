/*
 * Platform command that carries the menu item it was built from, so the listener can read the item
 * back. It takes its label from the item and defaults to the SCREEN type.
 */
package unnamed;

import javax.microedition.lcdui.Command;

final class CommandItem extends Command {
   MenuItem item;

   public CommandItem(PuzzleCanvas ctx, MenuItem item, int priority) {
      super(item.getLabel(), Command.SCREEN, priority);
      this.item = item;
   }

   public CommandItem(PuzzleCanvas ctx, MenuItem item, int commandType, int priority) {
      super(item.getLabel(), commandType, priority);
      this.item = item;
   }
}
