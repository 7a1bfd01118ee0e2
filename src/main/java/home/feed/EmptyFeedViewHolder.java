/*
 * Placeholder row that FeedViewHolderFactory builds for view type 1004 from the empty_feed layout,
 * which that factory also tags and sizes. The holder keeps no item state, so bind and recycle do
 * nothing, and a static field holds an instance of the empty nested factory class.
 */
package home.feed;

import android.view.View;

import app.article.views.ArticleLayoutHelper;
import app.feed.FeedViewHolder;
import app.feed.items.HeaderItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;

import theme.FeedTheme;

public final class EmptyFeedViewHolder extends FeedViewHolder<HeaderItem> {
    public static final EmptyFeedFactory placeholderFactory = new EmptyFeedFactory();

    @Override
    public final void bind(
            Service service,
            HeaderItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
    }

    public EmptyFeedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void recycle() {
    }

    public static final class EmptyFeedFactory {}
}
