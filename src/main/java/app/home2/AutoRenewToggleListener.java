package app.home2;

import android.widget.CompoundButton;
import com.evsanor.dravino.android.ui.OrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

public final class AutoRenewToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final PublicationOrderFragment owner;

   public AutoRenewToggleListener(PublicationOrderFragment var1) {
      this.owner = var1;
   }

   @Override
   public final void onCheckedChanged(CompoundButton var1, boolean var2) {
      PublicationOrderFragment var3 = this.owner;
      // Changes made while the fragment updates its own views are ignored, so only user toggles
      // become Subscribe actions.
      if (!var3.isUpdatingViews) {
         var3.dispatchAction(new OrderAction.Subscribe(var2));
      }
   }
}
