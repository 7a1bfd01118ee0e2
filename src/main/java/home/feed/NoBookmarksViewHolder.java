/*
 * Placeholder row that FeedViewHolderFactory builds for view type 1003 from the no_bookmarks
 * layout, which that factory also tags and sizes. The holder keeps no item state, so bind and
 * recycle do nothing, and a static field holds an instance of the empty nested factory class.
 */
package home.feed;

import android.view.View;

import app.article.views.ArticleLayoutHelper;
import app.feed.FeedViewHolder;
import app.feed.items.FooterItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;

import theme.FeedTheme;

public final class NoBookmarksViewHolder extends FeedViewHolder<FooterItem> {
    public static final NoBookmarksFactory placeholderFactory = new NoBookmarksFactory();

    @Override
    public final void bind(
            Service service,
            FooterItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
    }

    public NoBookmarksViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void recycle() {
    }

    public static final class NoBookmarksFactory {}
}
