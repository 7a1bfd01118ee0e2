/*
 * LiveData observer for a HomeFragment's publications resource. It stops the swipe-refresh
 * spinner, updates the loading status view from the resource, and on success copies changed data
 * into the publications adapter. A null resource only stops the spinner.
 */
package app.home4;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.publications.PublicationsAdapter;
import app.publications2.PublicationData;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.ui.ResourceViewBinder;

import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.view.LoadingStatusView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationsObserver implements Observer {

    public final HomeFragment owner;

    public PublicationsObserver(HomeFragment controller) {
        this.owner = controller;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment owner = this.owner;
        Resource resource = (Resource) o;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SwipeRefreshLayout swipeRefreshLayout = owner.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // Runs on every emission, including loading ones, so the pull-down spinner never stays
            // on after a new value.
            swipeRefreshLayout.setRefreshing(false);
        }
        if (resource != null) {
            LoadingStatusView loadingStatusView = owner.loadingStatusView;
            if (loadingStatusView != null) {
                PublicationData publicationData = (PublicationData) resource.getData();
                List<HubItem.Newspaper> newspapers;
                // Nothing loaded yet: keep showing the plain loading state.
                boolean z = false;
                // z is true only when data exists with a non-null newspapers list and empty
                // newspapers, latest issues and issues. Null data leaves z false, so a loading
                // resource without data goes to ResourceViewBinder.
                if (publicationData != null && (newspapers = publicationData.newspapers) != null && newspapers.isEmpty() && publicationData.latestIssues.isEmpty() && publicationData.issues.isEmpty()) {
                    z = true;
                }
                if ((resource instanceof Resource.Loading) && z) {
                    int mode = LoadingStatusView.DEFAULT_MODE;
                    loadingStatusView.showLoading(null);
                } else {
                    ResourceViewBinder.bind(resource, loadingStatusView, null);
                }
            }
            PublicationsAdapter adapter1;
            // The adapter is updated only on success and only if the fragment has an adapter.
            // Missing data counts as PublicationData.EMPTY.
            if (ResourceUtilsKt.isSuccess(resource) && (adapter1 = owner.adapter) != null) {
                PublicationData data = (PublicationData) resource.getData();
                if (data == null) {
                    PublicationData.Companion companion1 = PublicationData.Companion;
                    data = PublicationData.EMPTY;
                }
                // Equal data skips the update. Otherwise the adapter's own data is overwritten in
                // place. Single-item mode redraws just itemPosition; the other mode clears the
                // items, rebuilds them and redraws the whole list.
                if (!Intrinsics.areEqual(data, adapter1.data)) {
                    if (adapter1.singleItem) {
                        adapter1.data.copyFrom(data);
                        adapter1.notifyItemChanged(adapter1.itemPosition);
                    } else {
                        adapter1.data.copyFrom(data);
                        adapter1.items.clear();
                        adapter1.rebuild();
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
