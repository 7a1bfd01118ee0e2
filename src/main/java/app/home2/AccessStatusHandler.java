/*
 * Returns the incoming issue access status unchanged, wrapped in a Single. Before that, it clears
 * the stored plan on the view model's subscription state when the billing service reports that
 * plan as not purchased.
 */
package app.home2;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;
import com.evsanor.dravino.android.ui.IssueViewModel;

public final class AccessStatusHandler extends Lambda implements Function1 {
   public final IssueViewModel viewModel;

   public AccessStatusHandler(IssueViewModel var1) {
      super(1);
      this.viewModel = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      IssueAccessStatus var3 = (IssueAccessStatus)var1;
      // The plan is read from the subscription state held under loadingState.isCancelled, and a
      // null plan skips the billing query.
      String var2 = this.viewModel.state.loadingState.isCancelled.plan;
      // Drops a plan that was not purchased, unless plan verification is skipped.
      if (!this.viewModel.applicationConfiguration.purchases.skipPlanCheck && var2 != null && !(Boolean)this.viewModel.billingService.isPurchased(var2).f()) {
         this.viewModel.state.loadingState.isCancelled.plan = null;
      }

      return Single.just(var3);
   }
}
