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

    /**
     * The adapter position this holder was last bound to; the adapter sets it back to
     * RecyclerView.NO_POSITION when the row leaves the window.
     */
    public int boundPosition = RecyclerView.NO_POSITION;

    /**
     * The part of the row that keeps a state of its own between binds (a carousel or an expanded
     * block), or null for rows with none.
     */
    public View content;

    /** The state of content: 0 is the initial one, to which a detached row returns. */
    public int state;

    public FeedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called once by the factory that made the holder, before its first bind; holders that style
     * or look up their views once do it here.
     */
    public void initialize() {
    }

    /** Rows that show an article apply their text styles here; the factory calls it once. */
    public void applyArticleStyle() {
    }

    /** Sets the state of content (0 returns it to the initial one). */
    public void setState(int state) {
        this.state = state;
    }

    public abstract void bind(Service service, T item, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode);

    public abstract void recycle();
}
