package ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import delegates.ListDelegate;
import items.FeedArticle;
import items.FeedItem;

/**
 * The article rows of the feed: each shows the article's title, and a tap goes to feedListener
 * (through ClickHandler kind 0). Binding the last row asks feedListener for more.
 */
public final class SectionListener implements ListDelegate<List<FeedItem>> {
    public FeedAdapter.FeedListener feedListener;

    @Override
    public final boolean isViewType(List<FeedItem> items, int position) {
        return items.get(position) instanceof FeedArticle;
    }

    @Override
    public final void bindViewHolder(List<FeedItem> items, int position, RecyclerView.ViewHolder holder) {
        FeedArticle item = (FeedArticle) items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.article.getDisplayTitle());
        holder.itemView.setOnClickListener(new ClickHandler(this, item, 0));
        if (position == items.size() - 1 && feedListener != null) {
            feedListener.onLoadMore();
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    public static final class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ArticleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
