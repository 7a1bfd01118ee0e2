/*
 * Sets up the publication search results grid when invoked, and must run after the view has been
 * measured, since cell size comes from its measured width. It first runs and drops the teardown
 * stored by any earlier binding. It then installs a new adapter, a paging scroll listener and
 * observers for the pending and count LiveData. Finally it stores a refresh action as the next
 * teardown and restores the layout manager's saved state for the view's tab.
 */
package app.publications.search;

import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.publications.ui.SearchResultsAdapter;
import app.publications3.SearchViewModel;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

public final class SearchPublicationsLayoutAction extends Lambda implements Function1 {
    public final SearchResultsPublicationsView view;
    public final LifecycleOwner observer;
    public final SearchViewModel viewModel;

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        Function0<Unit> onClear = this.view.getOnClear();
        if (onClear != null) {
            onClear.invoke();
        }
        // Clearing the stored action keeps the earlier teardown from running a second time.
        this.view.setOnClear(null);
        SearchResultsPublicationsView searchResultsPublicationsView = this.view;
        LifecycleOwner lifecycleOwner = observer;
        SearchViewModel searchViewModel = viewModel;
        int columnCount = searchResultsPublicationsView.getResources().getInteger(R.integer.publications_column_count);
        RecyclerView itemsRecycler = searchResultsPublicationsView.itemsRecycler;
        if (itemsRecycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        // The available width is the host's measured width minus the recycler's side paddings.
        int cellWidth = (searchResultsPublicationsView.getMeasuredWidth() - itemsRecycler.getPaddingLeft()) - itemsRecycler.getPaddingRight();
        // Example: width 1000, paddings 20 and 20, spacing 16 and 3 columns give (960 - 48) / 3 =
        // 304; integer division drops any remainder.
        cellWidth = (cellWidth - (searchResultsPublicationsView.cellSpacing * columnCount)) / columnCount;
        // Cell height is 1.29 times the width, truncated, so 304 gives 392.
        itemsRecycler.setAdapter(new SearchResultsAdapter(new Point(cellWidth, (int) (((float) cellWidth) * 1.29f)), searchResultsPublicationsView.disposables, searchViewModel));
        // The paging listener sets the view model's loading flag to false on vertical scrolls.
        itemsRecycler.addOnScrollListener(new SearchInterestsPagingListener(searchViewModel));
        // Both observers are tied to the lifecycle owner, so LiveData stops calling them once the
        // owner is destroyed.
        searchViewModel.pendingLiveData.observe(lifecycleOwner, searchResultsPublicationsView);
        searchViewModel.countLiveData.observe(lifecycleOwner, searchResultsPublicationsView.helper);
        searchResultsPublicationsView.onClear = new SearchResultsRefreshAction(searchResultsPublicationsView, searchViewModel);
        // Restore the saved scroll state for this tab, if any
        RecyclerView.LayoutManager manager = (itemsRecycler.getLayoutManager());
        // If there is no host view model, no map or no entry for the tab key, the layout manager
        // is passed null.
        if (manager != null) {
            Parcelable parcelable = null;
            SearchViewModel hostViewModel = (searchResultsPublicationsView.hostRef.get());
            if (hostViewModel != null) {
                LinkedHashMap linkedHashMap = hostViewModel.expandedSections;
                if (linkedHashMap != null) {
                    parcelable = (Parcelable) linkedHashMap.get(searchResultsPublicationsView.tabKey);
                }
            }
            (manager).onRestoreInstanceState(parcelable);
        }
        return Unit.INSTANCE;
    }

    public SearchPublicationsLayoutAction(SearchResultsPublicationsView view, LifecycleOwner observer, SearchViewModel viewModel) {
        super(1);
        this.view = view;
        this.observer = observer;
        this.viewModel = viewModel;
    }
}
