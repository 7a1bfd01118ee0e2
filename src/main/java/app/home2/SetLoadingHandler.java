/*
 * Stores a received boolean as the view model's purchase confirmation, refreshes the view model's
 * download state, then runs an optional callback.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.ui.IssueViewModel;

public final class SetLoadingHandler extends Lambda implements Function1 {
   public final IssueViewModel viewModel;
   public final Runnable onDone;

   public SetLoadingHandler(IssueViewModel var1, Runnable var2) {
      super(1);
      this.viewModel = var1;
      this.onDone = var2;
   }

   @Override
   public final Object invoke(Object var1) {
      // The argument must be a non-null Boolean, because unboxing null throws.
      boolean var3 = (Boolean)var1;
      this.viewModel.purchaseConfirmed = var3;
      this.viewModel.updateDownloadState();
      Runnable var2 = this.onDone;
      // With a null onDone, nothing runs after the refresh.
      if (var2 != null) {
         var2.run();
      }

      return Unit.INSTANCE;
   }
}
