/*
 * Ignores its argument and publishes a copy of the current UI state with an empty string and the
 * captured query in two of its fields.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.ui.IssueViewModel;

public final class ResetSearchQueryAction extends Lambda implements Function1 {
   public final IssueViewModel viewModel;
   public final String query;

   public ResetSearchQueryAction(IssueViewModel var1, String var2) {
      super(1);
      this.viewModel = var1;
      this.query = var2;
   }

   @Override
   public Object invoke(Object var1) {
      IssueViewModel var2 = this.viewModel;
      // -25 has every bit set except bits 3 and 4 (8 + 16 = 24). The empty string and the query
      // sit at positions 3 and 4 after the state.
      var2.mutableUiState.setValue(CatalogState.copy((CatalogState)var2.uiState.getValue(), null, false, false, "", this.query, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -25, 1));
      return Unit.INSTANCE;
   }
}
