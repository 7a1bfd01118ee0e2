/*
 * Starts a feed reload when the user pulls to refresh. It shows the spinner, then asks the owning
 * observer to load a fresh home feed with its current parameters, options and scope. It passes a
 * kind-0 DeferredAction, which reattaches the adapter and stops the secondary spinner.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.dravino.android.view.SwipeRefreshLayoutEx;

import app.homefeed2.HomeFeedSource;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final SwipeRefreshLayoutEx swipeRefreshLayout;
   public final InterestsObserver owner;

   public SwipeRefreshListener(SwipeRefreshLayoutEx swipeRefreshLayout, InterestsObserver owner) {
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      SwipeRefreshLayout layout = this.swipeRefreshLayout;
      InterestsObserver observer = this.owner;
      Intrinsics.checkNotNullParameter(layout, "$this_apply");
      Intrinsics.checkNotNullParameter(observer, "this$0");
      layout.setRefreshing(true);
      HomeFeedSource source = new HomeFeedSource(null);
      ScopedContext callbacks = new ScopedContext(observer.getArticleActionCallbacks());
      // Assigning feedLoad replaces any load reference the observer held before this refresh.
      observer.feedLoad = observer.loadFeed(source, callbacks, observer.getFeedParameters(), observer.getFeedOptions(), observer.feedScope, new DeferredAction(observer, 0));
   }
}
