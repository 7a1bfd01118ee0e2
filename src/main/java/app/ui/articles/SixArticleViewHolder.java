/*
 * Binds a six-article group card. Entries 0 to 5 of the ArticleGroupItem's articles fill slot
 * views article1 to article6 in order. The first two go through
 * ArticlePreviewBinder.bindArticleWithStyle with style 9, and the other four through the plain
 * bindArticle, each with its article and config.
 */
package app.ui.articles;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.feed.ArticlePreviewBinder;
import app.feed.FeedViewHolder;
import app.feed.SearchSeeAllListener;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import app.util.Checks;

import feed.items.ArticleGroupItem;
import feed.items.FeedItem;

/**
 * Holder for the six-slot layout; slot views are fetched by id on every bind.
 */
public final class SixArticleViewHolder extends FeedViewHolder {
    public static final Companion companion = new Companion();

    public SixArticleViewHolder(View view) {
        super(view);
    }

    /**
     * A non-ArticleGroupItem feedItem makes the cast throw ClassCastException. The named null
     * check on listener, articlePreviewLayoutManager and mode runs before any slot is bound.
     */
    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, theme.FeedTheme extraCallbacks, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        ViewGroup viewGroup;
        ViewGroup viewGroup2;
        ViewGroup viewGroup3;
        ViewGroup viewGroup4;
        ViewGroup viewGroup5;
        ViewGroup viewGroup6;
        ArticleGroupItem articleGroup = (ArticleGroupItem) feedItem;
        Checks.checkParametersNotNull(listener, "listener", articlePreviewLayoutManager, "articlePreviewLayoutManager", mode, "mode");
        // Each slot is bound only if the layout contains it, always from the same fixed index. A
        // group of five with an article6 view throws IndexOutOfBoundsException at get(5).
        if ((viewGroup6 = (ViewGroup) itemView.findViewById(R.id.article1)) != null) {
            // Style 9 here differs from the 10 used by the five-article and mixed holders; only
            // the first two slots get it.
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup6), (articleGroup.articles.get(0).article), 9, (articleGroup.articles.get(0).config));
        }
        if ((viewGroup5 = (ViewGroup) itemView.findViewById(R.id.article2)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup5), (articleGroup.articles.get(1).article), 9, (articleGroup.articles.get(1).config));
        }
        if ((viewGroup4 = (ViewGroup) itemView.findViewById(R.id.article3)) != null) {
            // From the third slot on, previews are bound without a style argument.
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup4), (articleGroup.articles.get(2).article), (articleGroup.articles.get(2).config));
        }
        if ((viewGroup3 = (ViewGroup) itemView.findViewById(R.id.article4)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup3), (articleGroup.articles.get(3).article), (articleGroup.articles.get(3).config));
        }
        if ((viewGroup2 = (ViewGroup) itemView.findViewById(R.id.article5)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup2), (articleGroup.articles.get(4).article), (articleGroup.articles.get(4).config));
        }
        if ((viewGroup = (ViewGroup) itemView.findViewById(R.id.article6)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup), (articleGroup.articles.get(5).article), (articleGroup.articles.get(5).config));
        }
    }

    /**
     * No per-bind state exists, so recycling needs no cleanup.
     */
    @Override
    public final void recycle() {
    }

    public static final class Companion {
    }
}
