/*
 * Shows one recommendation: the item's data, cast to SearchApi.SearchSuggestion, supplies the
 * title, and a MailMenuClickListener receives this item and the suggestion.
 */
package app.search2;

import android.view.View;

import com.evsanor.dravino.android.search.SearchListItem;

import app.catalog6.SearchApi;

import customerservice.MailMenuClickListener;

public final class RecommendationItem extends SearchAdapter.ListItem {
    public final SearchAdapter adapter;

    public RecommendationItem(SearchAdapter adapter, Object data, SearchAdapter.ItemType type) {
        adapter.super(data, type);
        this.adapter = adapter;
    }

    @Override
    public final View bindView(View convertView) {
        SearchListItem view = (SearchListItem) convertView;
        if (view == null) {
            view = new SearchListItem(adapter.getContext(), null);
        }
        // The cast holds because bindItem builds these rows from the state's recommendations list;
        // data of another type would throw ClassCastException.
        SearchApi.SearchSuggestion suggest = (SearchApi.SearchSuggestion) this.data;
        view.txtTitle.setText(suggest.text);
        view.setOnClickListener(new MailMenuClickListener(this, suggest, 2));
        return view;
    }
}
