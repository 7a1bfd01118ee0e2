package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * Row shown while results load: its view is a fixed shimmer, so there is nothing to bind or
 * release.
 */
public final class PlaceholderViewHolder extends FeedViewHolder<FeedItem> {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Service service, FeedItem item, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
    }

    @Override
    public void recycle() {
    }
}
