package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * Spacer row (type 5, a SpacerItem) of the search_nothing layout: empty space with no content of its own.
 */
public final class SearchNothingViewHolder extends FeedViewHolder {
    public SearchNothingViewHolder(View itemView) {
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
