package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * End-of-stream marker row (type 6, a DividerItem) of the flow_end_stream layout.
 */
public final class FlowEndViewHolder extends FeedViewHolder {
    public FlowEndViewHolder(View itemView) {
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
