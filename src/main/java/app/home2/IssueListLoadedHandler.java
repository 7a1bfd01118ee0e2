/*
 * Applies a loaded publication list to the view model. It resolves a service, waits for that
 * service's thumbnailUrls result and stores it in currentQuery, then takes the first publication
 * as current and selected. It sets the selected date, swaps the selection to the parent
 * publication for a supplement, and finally passes the current publication to
 * OrderHelper.selectService with the state's service, history and loading state.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.OrderHelper;
import app.catalog6.ImageUrlRepository;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication;
import com.evsanor.dravino.android.ui.IssueViewModel;

import java.util.List;

public final class IssueListLoadedHandler extends Lambda implements Function1 {
   public final IssueViewModel viewModel;
   public final NewspaperFilter filter;

   public IssueListLoadedHandler(IssueViewModel var1, NewspaperFilter var2) {
      super(1);
      this.viewModel = var1;
      this.filter = var2;
   }

   @Override
   public Object invoke(Object var1) {
      List var2 = (List)var1;
      IssueViewModel var3 = this.viewModel;
      NewspaperFilter var4 = this.filter;
      Service var5 = var3.state.service;
      // The service manager's current service is used when the state has none.
      if (var5 == null) {
         var5 = var3.serviceManager.getCurrentService();
      }

      // blockingGet holds the calling thread until the Single yields its value.
      Object var6 = ImageUrlRepository.thumbnailUrls(var5).blockingGet();
      var3.currentQuery = (String)var6;
      // An empty list leaves currentNewspaper null; everything below is then skipped and
      // selectedNewspaper keeps its earlier value.
      var3.state.currentNewspaper = var2.isEmpty() ^ true ? (Publication)var2.get(0) : null;
      Publication var7 = var3.state.currentNewspaper;
      if (var7 != null) {
         var3.state.selectedNewspaper = var7;
         if (var3.state.loadingState.error == null && var7.issueDate != null) {
            var3.setSelectedDate(new IssueDateInfo(var7));
         }

         // A supplement is shown under its parent publication.
         if (var3.state.currentNewspaper.hasParent()) {
            // The passed filter is changed in place, so its parentCid now points at the
            // supplement's parent.
            var4.parentCid = var3.state.currentNewspaper.parentCid;
            var2 = var3.newspaperAdapter.loadNewspapers(var4, null);
            // When no parent is found, selectedNewspaper becomes null, replacing the value set
            // above.
            if (var2.isEmpty()) {
               var7 = null;
            } else {
               var7 = (Publication)var2.get(0);
            }

            var3.state.selectedNewspaper = var7;
         }

         var3 = this.viewModel;
         // selectService gets the current publication, not the parent chosen as selected.
         OrderHelper.selectService(var3.state.currentNewspaper, var3.state.service, var3.state.history, var3.state.loadingState);
      }

      return Unit.INSTANCE;
   }
}
