/*
 * Ignores its argument, resets the view model's purchase confirmation to false and asks the view
 * model to recompute its download state.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.ui.IssueViewModel;

public final class ErrorResetHandler extends Lambda implements Function1 {
   public final IssueViewModel viewModel;

   public ErrorResetHandler(IssueViewModel var1) {
      super(1);
      this.viewModel = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      IssueViewModel var2 = this.viewModel;
      var2.purchaseConfirmed = Boolean.FALSE;
      // The flag is written first, so the refresh runs with the value already false.
      var2.updateDownloadState();
      return Unit.INSTANCE;
   }
}
