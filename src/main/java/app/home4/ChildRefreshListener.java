/*
 * Swipe-to-refresh listener for a MultipleRssHomeController that clears and then reloads the
 * collections held by its hub view model's collections loader.
 */
package app.home4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collections2.CollectionsViewModel;
import app.access.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class ChildRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MultipleRssHomeController owner;

    public ChildRefreshListener(MultipleRssHomeController controller) {
        this.owner = controller;
    }

    @Override
    public final void onRefresh() {
        HomeFragmentBase multipleRssHomeController = owner;
        MultipleRssHomeController.Companion companion = MultipleRssHomeController.companion;

        Intrinsics.checkNotNullParameter(multipleRssHomeController, "this$0");
        // getViewModel is the lazily built PublicationsHubViewModel from HomeFragmentBase.
        CollectionsViewModel collectionsViewModel = multipleRssHomeController.getViewModel().hubLoader;
        // The state is set to Idle before fetchCollections, so the previous result is dropped
        // before the new load starts.
        collectionsViewModel.collectionsState.setValue(new Resource.Idle<>());
        collectionsViewModel.fetchCollections();
    }
}
