/*
 * Renders one catalog publication row in the search list: the title, the issue date formatted with
 * the adapter-supplied SimpleDateFormat when there is one, and a SourceClickListener for taps.
 */
package app.search2;

import android.view.View;

import com.evsanor.dravino.android.search.SearchSourcesViewHolder;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.text.SimpleDateFormat;

public final class SourceItem extends SearchAdapter.ListItem {
    public final SearchAdapter adapter;
    /**
     * Shared by all source rows of one bindItem pass, which creates it with the pattern "d MMM
     * yyyy" in the default locale.
     */
    public final SimpleDateFormat dateFormat;

    public SourceItem(SearchAdapter adapter, Object data, SearchAdapter.ItemType type, SimpleDateFormat dateFormat) {
        adapter.super(data, type);
        this.adapter = adapter;
        this.dateFormat = dateFormat;
    }

    @Override
    public final View bindView(View convertView) {
        SearchSourcesViewHolder viewHolder = (SearchSourcesViewHolder) convertView;
        if (viewHolder == null) {
            viewHolder = new SearchSourcesViewHolder(adapter.getContext(), null);
        }
        final Publication2 source = (Publication2) data;
        viewHolder.getTxtTitle().setText(source.title);

        viewHolder.setOnClickListener(new SourceClickListener(this, source));

        // Rows are recycled, so the description is hidden explicitly when there is no issue date;
        // otherwise a reused view would keep an earlier row's date.
        if (source.issueDate != null) {
            viewHolder.getTxtDescription().setText(dateFormat.format(source.issueDate));
            viewHolder.getTxtDescription().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTxtDescription().setVisibility(View.GONE);
        }

        return viewHolder;
    }
}
