/*
 * A one-argument function that puts the held suggestion items into the suggestions view's
 * recycler. When no suggestions adapter is present, it installs a new SearchSuggestionsAdapter
 * with a listener bound to the suggestions view. Otherwise it reuses the existing adapter and
 * replaces its items. The view passed in is only checked for null.
 */
package app.publications.search;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchSuggestionsListener;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;

import java.util.List;

import adapters.SearchSuggestionsAdapter;
import app.ui.HubItemsAdapter;
import app.catalog4.SearchItem;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionsUpdateAction extends Lambda implements Function1 {
    public final SearchSuggestionsView suggestionsView;
    public final List<SearchItem> items;

    public SearchSuggestionsUpdateAction(SearchSuggestionsView searchSuggestionsView, List<? extends SearchItem> list) {
        super(1);
        this.suggestionsView = searchSuggestionsView;
        this.items = (List<SearchItem>) list;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        SearchSuggestionsView searchSuggestionsView = this.suggestionsView;
        List<SearchItem> list = this.items;
        int i2 = SearchSuggestionsView.DEFAULT_SPAN;
        HubItemsAdapter hubItemsAdapter = null;
        RecyclerView.Adapter adapter = searchSuggestionsView.getItemsRecycler().getAdapter();
        // An adapter of any other type, or no adapter, is treated as absent and replaced by a new
        // suggestions adapter.
        if (adapter instanceof SearchSuggestionsAdapter) {
            hubItemsAdapter = (SearchSuggestionsAdapter) adapter;
        }
        if (hubItemsAdapter == null) {
            RecyclerView itemsRecycler = searchSuggestionsView.getItemsRecycler();
            SearchSuggestionsAdapter suggestionsAdapter = new SearchSuggestionsAdapter(list);
            suggestionsAdapter.listener = new SearchSuggestionsListener(searchSuggestionsView);
            itemsRecycler.setAdapter(suggestionsAdapter);
        } else {
            // Reusing the adapter keeps its listener and leaves the recycler's adapter unchanged,
            // so only the items are swapped.
            hubItemsAdapter.setItems(list);
        }
        return Unit.INSTANCE;
    }
}
