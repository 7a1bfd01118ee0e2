/*
 * Feed holder factory that renders article view types 2 and 101 to 106 with the rss_article layout
 * as RssArticleViewHolder rows and passes every other type up to FeedViewHolderFactory.
 */
package home.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.feed.FeedViewHolder;

import com.evsanor.eldoradonewstimes.android.R;

import feed.items.ArticleItem;

public final class RssArticleFactory extends FeedViewHolderFactory {
    @Override
    public final FeedViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                break;
            default:
                return super.createViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_article, parent, false);
        FeedViewHolder<ArticleItem> viewHolder = new RssArticleViewHolder(view);
        // Initialize runs once for each newly created holder, before the holder is returned for
        // binding.
        viewHolder.initialize();
        return viewHolder;
    }
}
