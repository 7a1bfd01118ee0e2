/*
 * Packs two deferred UI tasks into one Runnable, chosen by an integer kind, and casts the target
 * to match. Kind 0 expects an InterestsObserver: it reattaches its feed adapter to the recycler
 * view and clears the secondary swipe-refresh spinner. Any other kind expects a PagesView and
 * moves to the page before its first selected page. SwipeRefreshListener passes a kind-0 instance
 * into its feed load.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.dravino.android.view.PagesView;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import ui.view.CoordinatorViewProvider;
import ui.view.SwipeRefreshViewProvider;

public final class DeferredAction implements Runnable {
   public final int kind;
   public final Object target;

   /**
    * kind and target must agree. A kind-0 action holding a PagesView, or any other kind holding a
    * non-PagesView, fails with ClassCastException in run.
    */
   public DeferredAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               // re-attach the feed adapter and stop the refresh indicator
               InterestsObserver observer = (InterestsObserver)this.target;
               Intrinsics.checkNotNullParameter(observer, "this$0");
               RecyclerView recyclerView = observer.recyclerView;
               if (recyclerView != null) {
                  recyclerView.setAdapter(observer.getFeedAdapter());
               }

               CoordinatorViewProvider viewProvider = observer.viewProvider;
               SwipeRefreshViewProvider refreshProvider;
               SwipeRefreshLayout refreshLayout;
               // Either link of the provider chain may be null, and a missing link just skips
               // stopping the spinner.
               if (viewProvider != null && (refreshProvider = viewProvider.refreshProvider) != null) {
                  refreshLayout = refreshProvider.secondaryRefreshLayout;
               } else {
                  refreshLayout = null;
               }

               if (refreshLayout != null) {
                  refreshLayout.setRefreshing(false);
               }
               return;
            }
         default:
            {
               // jump to the page before the first selected one
               PagesView pagesView = (PagesView)this.target;
               Set<Integer> selectedPages = pagesView.selectedPages;
               if (selectedPages != null && selectedPages.size() > 0) {
                  // With page 5 first in the set, this calls goToPage(4). "First" means the set
                  // iterator's first element, so which page wins depends on the set
                  // implementation.
                  pagesView.goToPage(((Integer)pagesView.selectedPages.iterator().next()).intValue() - 1);
               }
               return;
            }
      }
   }
}
