/*
 * Item click listener that dismisses the dialog, when there is one, and then asks the owning
 * fragment to seek to the clicked index through a SeekCommand.
 */
package app.player;

import app.ui.ImageRequest;
import app.menu.StorageItem;

public final class DialogItemClickListener implements StorageItem.OnItemClickListener {
   public final ImageRequest dialog;
   public final RadioFragment owner;

   public DialogItemClickListener(ImageRequest dialog, RadioFragment owner) {
      this.dialog = dialog;
      this.owner = owner;
   }

   @Override
   public final void onItemClick(int index) {
      ImageRequest dialog = this.dialog;
      RadioFragment owner = this.owner;
      RadioFragment.Companion companion = RadioFragment.Companion;
      if (dialog != null) {
         dialog.dismiss();
      }

      // The clicked index is passed on unchanged as the seek target.
      owner.dispatchRadioAction(new PlayerCommand.SeekCommand(index));
   }
}
