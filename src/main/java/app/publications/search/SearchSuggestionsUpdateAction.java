package app.publications.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchSuggestionsListener;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;

import java.util.List;

import adapters.SearchSuggestionsAdapter;
import app.ui.HubItemsAdapter;
import app.catalog4.SearchItem;
import tr.j_2;

public final class SearchSuggestionsUpdateAction extends tr.l implements sr.l {
    public final SearchSuggestionsView suggestionsView;
    public final List<SearchItem> items;

    public SearchSuggestionsUpdateAction(SearchSuggestionsView searchSuggestionsView, List<? extends SearchItem> list) {
        super(1);
        this.suggestionsView = searchSuggestionsView;
        this.items = (List<SearchItem>) list;
    }

    @Override // sr.l
    public final Object invoke(Object obj) {
        j_2.f((View) obj, "it");
        SearchSuggestionsView searchSuggestionsView = this.suggestionsView;
        List<SearchItem> list = this.items;
        int i2 = SearchSuggestionsView.DEFAULT_SPAN;
        HubItemsAdapter hubItemsAdapter = null;
        RecyclerView.Adapter adapter = searchSuggestionsView.getItemsRecycler().getAdapter();
        if (adapter instanceof SearchSuggestionsAdapter) {
            hubItemsAdapter = (SearchSuggestionsAdapter) adapter;
        }
        if (hubItemsAdapter == null) {
            RecyclerView itemsRecycler = searchSuggestionsView.getItemsRecycler();
            SearchSuggestionsAdapter suggestionsAdapter = new SearchSuggestionsAdapter(list);
            // The listener is set before setAdapter, so the adapter is never attached without it.
            suggestionsAdapter.listener = new SearchSuggestionsListener(searchSuggestionsView);
            itemsRecycler.setAdapter(suggestionsAdapter);
        } else {
            hubItemsAdapter.setItems(list);
        }
        return fr.n_2.a;
    }
}
