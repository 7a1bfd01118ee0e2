/*
 * Renders the clear-history row shown under the history entries: a recycled or new SearchListItem
 * gets link styling, the clear-history label and a ClearHistoryClickListener bound to this item.
 */
package app.search2;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.search.SearchListItem;

import clicks.ClearHistoryClickListener;

public final class ClearHistoryItem extends SearchAdapter.ListItem {
    public final SearchAdapter adapter;

    public ClearHistoryItem(SearchAdapter adapter, SearchAdapter.ItemType itemType) {
        adapter.super(null, itemType);
        this.adapter = adapter;
    }

    @Override
    public final View bindView(View convertView) {
        SearchListItem view = (SearchListItem) convertView;
        // convertView is null when the list has no view to reuse, so a fresh row is built with the
        // adapter's context.
        if (view == null) {
            view = new SearchListItem(adapter.getContext(), null);
        }
        //noinspection deprecation
        view.txtTitle.setTextAppearance(adapter.getContext(), R.style.search_links);
        view.txtTitle.setText(adapter.getContext().getString(R.string.clear_history));
        view.setOnClickListener(new ClearHistoryClickListener(this, 6));
        return view;
    }
}
