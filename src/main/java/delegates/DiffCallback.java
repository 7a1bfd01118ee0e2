package delegates;

import androidx.recyclerview.widget.DiffUtil;

import items.FeedItem;

/**
 * Compares feed rows for list updates: rows with the same key are the same item, and equal rows
 * have the same contents.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<FeedItem> {
    @Override
    public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
        return java.util.Objects.equals(oldItem.getKey(), newItem.getKey());
    }

    @Override
    public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
        return oldItem.equals(newItem);
    }
}
