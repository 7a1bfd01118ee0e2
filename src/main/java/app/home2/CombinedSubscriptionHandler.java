/*
 * Combines an issue access status with a list of subscriptions and stores a pending-purchase flag
 * and the status on the view model. It returns the status's accessGranted value.
 */
package app.home2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;
import app.access.SubscriptionState;
import com.evsanor.dravino.android.ui.IssueViewModel;

import java.util.List;

public final class CombinedSubscriptionHandler extends Lambda implements Function2 {
   public final IssueViewModel viewModel;

   public CombinedSubscriptionHandler(IssueViewModel var1) {
      super(2);
      this.viewModel = var1;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      IssueAccessStatus var5 = (IssueAccessStatus)var1;
      List var6 = (List)var2;
      IssueViewModel var4 = this.viewModel;
      // The flag starts true, and any non-empty list keeps it true.
      boolean var3 = true;
      // Without subscriptions the flag depends on the current subscription state.
      if (var6.isEmpty()) {
         SubscriptionState var7 = this.viewModel.state.loadingState.isCancelled;
         // Example: an empty list with a state that is enabled but not valid sets the flag to
         // false, while an empty list with an enabled, valid state leaves it true.
         if (!var7.enabled || !var7.isValid()) {
            var3 = false;
         }
      }

      // Both view model fields are written before the access result is returned.
      var4.pendingPurchaseFlag = var3;
      this.viewModel.iapStatus = var5;
      return var5.accessGranted;
   }
}
