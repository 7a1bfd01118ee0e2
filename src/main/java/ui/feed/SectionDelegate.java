package ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import delegates.ListDelegate;
import items.FeedItem;
import items.FeedSection;

/** The section header rows of the feed: each shows its section's title. */
public final class SectionDelegate implements ListDelegate<List<FeedItem>> {
    @Override
    public final boolean isViewType(List<FeedItem> items, int position) {
        return items.get(position) instanceof FeedSection;
    }

    @Override
    public final void bindViewHolder(List<FeedItem> items, int position, RecyclerView.ViewHolder holder) {
        FeedSection section = (FeedSection) items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(section.title);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
