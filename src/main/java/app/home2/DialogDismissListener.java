/*
 * Handles a dialog button click by dismissing the dialog and finishing the owning fragment with
 * code 0 and no data. A shared Ref flag makes later clicks do nothing.
 */
package app.home2;

import android.content.DialogInterface;
import app.access.Ref;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   public final Ref flag;
   public final PublicationOrderFragment owner;

   public DialogDismissListener(Ref var1, PublicationOrderFragment var2) {
      this.flag = var1;
      this.owner = var2;
   }

   @Override
   public final void onClick(DialogInterface var1, int var2) {
      Ref var3 = this.flag;
      PublicationOrderFragment var4 = this.owner;
      // The Ref must already hold a Boolean, because casting and unboxing a null value throws.
      Object var5 = var3.value;
      // Only the first click dismisses the dialog and finishes the screen.
      if (!(Boolean)var5) {
         // The flag is set before dismissing, so any later click sees true and returns at once.
         var3.value = Boolean.TRUE;
         var1.dismiss();
         var4.finish(0, null);
      }
   }
}
