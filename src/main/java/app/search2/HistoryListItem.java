/*
 * Shows one history entry: the item's data, cast to HistoryItem, supplies the title text, and an
 * ActionClickListener receives both this item and that entry.
 */
package app.search2;

import android.view.View;

import com.evsanor.dravino.android.search.SearchListItem;

import customerservice.ActionClickListener;

public final class HistoryListItem extends SearchAdapter.ListItem {
    public final SearchAdapter adapter;

    public HistoryListItem(SearchAdapter adapter, Object data, SearchAdapter.ItemType type) {
        adapter.super(data, type);
        this.adapter = adapter;
    }

    @Override
    public final View bindView(View convertView) {
        SearchListItem view = (SearchListItem) convertView;
        if (view == null) {
            view = new SearchListItem(adapter.getContext(), null);
        }
        // data must be a HistoryItem, as when bindItem builds this row from the history list; any
        // other type makes the cast throw.
        final HistoryItem historyItem = (HistoryItem) data;
        view.txtTitle.setText(historyItem.text);
        view.setOnClickListener(new ActionClickListener(this, historyItem, 2));
        return view;
    }
}
