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

/**
 * Binds three articles, each with its image: slots article1 to article3 of an ArticleGroupItem, all with the plain binder.
 * Which slots show an image is decided by the block's layout, as in ThreeArticlesViewHolder.
 */
public final class ThreeArticlesWithImagesViewHolder extends FeedViewHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public ThreeArticlesWithImagesViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articleActionCallbacks, FeedTheme theme, ArticleLayoutHelper articleLayoutHelper, ReadingMode readingMode) {
        // Any other FeedItem type throws ClassCastException here.
        ArticleGroupItem articleGroupItem = (ArticleGroupItem) feedItem;
        ArticleActionCallbacks articleActionCallbacks2 = articleActionCallbacks;
        SqlUtils.checkArguments(articleActionCallbacks2, "listener", articleLayoutHelper, "articlePreviewLayoutManager", readingMode, "mode");
        // A slot missing from the layout is skipped, and its article is never read. A slot that is
        // present needs a matching list entry, or get throws IndexOutOfBoundsException.
        ViewGroup view = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (view != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle(articleActionCallbacks2, view, articleGroupItem.articles.get(0).article, articleGroupItem.articles.get(0).config);
        }
        ViewGroup view2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (view2 != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle(articleActionCallbacks2, view2, articleGroupItem.articles.get(1).article, articleGroupItem.articles.get(1).config);
        }
        ViewGroup view3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (view3 != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle(articleActionCallbacks2, view3, articleGroupItem.articles.get(2).article, articleGroupItem.articles.get(2).config);
        }
    }

    /**
     * No per-bind state is kept, so there is nothing to reset.
     */
    @Override
    public final void recycle() {
    }
}
