/*
 * Runs on each Resource delivery but ignores the delivered value and reads the view model's
 * current suggestions Resource instead. It binds that Resource's status to the search loading
 * view. When the Resource carries a list, it hands the list to the suggestions view once that view
 * is laid out.
 */
package app.publications;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import java.util.List;
import java.util.Objects;

import app.access.Resource;
import app.catalog4.SearchItem;
import app.binding.HomeTabsBinding;
import app.publications.search.SearchSuggestionsUpdateAction;
import app.publications3.SearchViewModel;
import app.ui.ViewUtils;
import app.ui.LoadingStatusBinder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsHandler extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchResultsHandler(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource it = (Resource) obj;
        SearchFragment searchFragment = this.fragment;
        SearchFragment.Companion companion = SearchFragment.Companion;
        View view = searchFragment.getView();
        SearchViewModel viewModel = searchFragment.viewModel;
        if (viewModel != null) {
            // Reading getValue() here means the latest suggestions state is shown, whatever
            // Resource triggered this call.
            Resource<List<SearchItem>> d = viewModel.suggestions.getValue();
            // Nothing is bound before the fragment has a view or before suggestions hold any
            // value.
            if (!(view == null || d == null)) {
                // The loading status view is bound from the whole Resource in any state, with null
                // as the third argument.
                LoadingStatusBinder.bind(d, (LoadingStatusView) view.findViewById(R.id.search_loading_status_view), null);
                List list = (List) d.getData();
                // A Resource with null data updates only the status view and leaves the suggestion
                // list as it was.
                if (list != null) {
                    SearchSuggestionsView searchSuggestionsView = SearchFragment.getBinding(searchFragment).suggestionsView;
                    Objects.requireNonNull(searchSuggestionsView);
                    // The update is wrapped in a SearchSuggestionsUpdateAction that holds the view
                    // and the list, and that action runs through doWhenLaidOut.
                    ui.ext.ViewExtensionsKt.doWhenLaidOut(searchSuggestionsView, new SearchSuggestionsUpdateAction(searchSuggestionsView, list));
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
