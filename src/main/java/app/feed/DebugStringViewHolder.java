package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * Footer row (type Integer.MAX_VALUE - 1, a FooterItem) of the debug_string_block layout.
 */
public final class DebugStringViewHolder extends FeedViewHolder {
    public DebugStringViewHolder(View itemView) {
        super(itemView);
    }

    /** The layout is static: nothing to bind. */
    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
    }

    @Override
    public final void recycle() {
    }
}
