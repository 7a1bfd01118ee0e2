/*
 * Binds the first entry of an article group into a single child slot through the styled binder,
 * with a fixed style value. Any entries after the first are ignored. When the layout has no slot
 * with that id, bind does nothing beyond the argument check.
 */
package app.articles.holders;

import android.view.View;
import android.view.ViewGroup;

import app.article.views.ArticleLayoutHelper;
import app.feed.ArticlePreviewBinder;
import app.feed.FeedViewHolder;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import utils.SqlUtils;

import feed.items.ArticleGroupItem;
import feed.items.FeedItem;

import theme.FeedTheme;

public final class OneArticleViewHolder extends FeedViewHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public OneArticleViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articleActionCallbacks, FeedTheme theme, ArticleLayoutHelper articleLayoutHelper, ReadingMode readingMode) {
        // The cast requires an ArticleGroupItem; any other FeedItem subtype throws
        // ClassCastException here.
        ArticleGroupItem articleGroupItem = (ArticleGroupItem) feedItem;
        ArticleActionCallbacks articleActionCallbacks2 = articleActionCallbacks;
        // Service and theme are neither checked nor used by this method.
        SqlUtils.checkArguments(articleActionCallbacks2, "listener", articleLayoutHelper, "articlePreviewLayoutManager", readingMode, "mode");
        ViewGroup view = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (view != null) {
            // Passes the value 10, the same value the first slot of the split three-article row
            // uses. An empty group throws IndexOutOfBoundsException at get(0), but only when the
            // slot exists.
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle(articleActionCallbacks2, view, articleGroupItem.articles.get(0).article, 10, articleGroupItem.articles.get(0).config);
        }
    }

    /**
     * Empty, so the bound slot keeps its content until the next bind.
     */
    @Override
    public final void recycle() {
    }
}
