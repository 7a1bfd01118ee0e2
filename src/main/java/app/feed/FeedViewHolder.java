package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * Holder of one row of a feed list. The adapter binds it to an item of type T with the service,
 * the action callbacks, the feed theme, the layout helper and the reading mode, and recycles it
 * when the row leaves the list, so that pending loads of the old item end.
 */
public abstract class FeedViewHolder<T extends FeedItem> extends RecyclerView.ViewHolder {

    public FeedViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Service service, T item, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode);

    public abstract void recycle();
}
