/*
 * Adds a key for each dated publication in a list to the view model's downloadingCids set. It then
 * publishes a copy of the current UI state that carries the list.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evsanor.dravino.android.core.catalog.Publication;
import com.evsanor.dravino.android.ui.IssueViewModel;
import formatting.IssueDates;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class NewspaperSetUpdateHandler extends Lambda implements Function1 {
   public final IssueViewModel viewModel;

   public NewspaperSetUpdateHandler(IssueViewModel var1) {
      super(1);
      this.viewModel = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      List var10 = (List)var1;
      Iterator var2 = var10.iterator();

      while(var2.hasNext()) {
         Publication var3 = (Publication)var2.next();
         // Undated publications are skipped, since the key needs a date.
         if (var3.issueDate != null) {
            HashSet var4 = this.viewModel.downloadingCids;
            StringBuilder var5 = new StringBuilder();
            var5.append(var3.cid);
            var5.append(IssueDates.KEY_FORMAT.format(var3.issueDate));
            // The key is the cid followed directly by the date in KEY_FORMAT, with no separator.
            // The HashSet ignores a key it already holds.
            var4.add(var5.toString());
         }
      }

      IssueViewModel var9 = this.viewModel;
      // -67108865 has every bit set except bit 26 (2^26 = 67108864). The list is the argument at
      // position 26 counting from zero after the state, and the other arguments are nulls, falses
      // and 0.
      var9.mutableUiState.setValue(CatalogState.copy((CatalogState)var9.uiState.getValue(), null, false, false, null, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, var10, false, false, false, 0, null, null, -67108865, 1));
      return Unit.INSTANCE;
   }
}
