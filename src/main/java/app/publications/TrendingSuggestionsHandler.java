/*
 * Function1 callback that redraws the search fragment's trending area from the view model's
 * current trending-searches value; it ignores its argument and always returns Unit. It does
 * nothing until both the fragment view and a value exist. A success holding an empty list shows
 * the no-trending message in the loading status view. Any other state is bound to that status
 * view, and when data is present the suggestions view is refreshed once laid out.
 */
package app.publications;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.access.Resource;
import app.binding.HomeTabsBinding;
import app.catalog4.SearchItem;
import app.publications.search.SearchSuggestionsUpdateAction;
import app.publications3.SearchViewModel;
import app.ui.LoadingStatusBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ViewExtensionsKt;

import java.util.List;
import java.util.Objects;

public final class TrendingSuggestionsHandler extends Lambda implements Function1 {
    public final SearchFragment this$0;

    public TrendingSuggestionsHandler(SearchFragment searchFragment) {
        super(1);
        this.this$0 = searchFragment;
    }

    @Override // Function1
    public final Object invoke(Object o) {
        SearchFragment searchFragment = this.this$0;
        View view2 = searchFragment.getView();
        SearchViewModel searchViewModel = searchFragment.viewModel;
        if (searchViewModel == null) {
            // viewModel is assigned late, and reading it before then throws instead of returning
            // null.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Resource<List<SearchItem>> resource2 = searchViewModel.trendingSearches.getValue();
        if (view2 == null || resource2 == null) {
            return Unit.INSTANCE;
        }
        SearchViewModel searchViewModel2 = searchFragment.viewModel;
        if (searchViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Resource<List<SearchItem>> d = searchViewModel2.trendingSearches.getValue();
        boolean z = false;
        // Only a success with an empty list takes the message branch; loading, error and non-empty
        // results go to the else branch.
        if (d instanceof Resource.Success) {
            if (((List) ((Resource.Success) d).data).isEmpty()) {
                z = true;
            }
        }
        if (z) {
            String string = searchFragment.getString(R.string.search_no_trending);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            LoadingStatusView loadingStatusView = (LoadingStatusView) view2.findViewById(R.id.search_loading_status_view);
            // findViewById returns null if the layout lacks that id, and then the message is
            // skipped.
            if (loadingStatusView != null) {
                LoadingStatusView.setMessage(loadingStatusView, string, false, 2, null);
            }
        } else {
            LoadingStatusBinder.bind(resource2, (LoadingStatusView) view2.findViewById(R.id.search_loading_status_view), null);
            List<SearchItem> list = resource2.getData();
            // Data can be null for a resource that carries none, and then only the status view is
            // updated.
            if (list != null) {
                SearchSuggestionsView suggestionsView = SearchFragment.getBinding(searchFragment).searchSuggestions;
                Objects.requireNonNull(suggestionsView);
                // The update is deferred until the suggestions view has been laid out.
                ViewExtensionsKt.doWhenLaidOut(suggestionsView, new SearchSuggestionsUpdateAction(suggestionsView, list));
            }
        }
        return Unit.INSTANCE;
    }
}
