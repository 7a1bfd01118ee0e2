/*
 * Binds a five-article group card: entries 0 to 4 of the ArticleGroupItem's articles go to slot
 * views article1 to article5 in order. The first three go through
 * ArticlePreviewBinder.bindArticleWithStyle with style 10. The last two use the plain bindArticle,
 * each with the entry's article and config.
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

public final class FiveArticleViewHolder extends FeedViewHolder {
    public static final Companion companion = new Companion();

    public FiveArticleViewHolder(View view) {
        super(view);
    }

    /**
     * feedItem must be an ArticleGroupItem, else the cast throws ClassCastException. listener,
     * articlePreviewLayoutManager and mode go through Checks.checkParametersNotNull before any
     * slot is touched.
     */
    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, theme.FeedTheme extraCallbacks, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        ViewGroup viewGroup;
        ViewGroup viewGroup2;
        ViewGroup viewGroup3;
        ViewGroup viewGroup4;
        ViewGroup viewGroup5;
        ArticleGroupItem articleGroup = (ArticleGroupItem) feedItem;
        Checks.checkParametersNotNull(listener, "listener", articlePreviewLayoutManager, "articlePreviewLayoutManager", mode, "mode");
        // Each slot is bound only if its view exists in the layout. A present slot reads a fixed
        // index, so a group of four with an article5 view throws IndexOutOfBoundsException at
        // get(4).
        if ((viewGroup5 = (ViewGroup) itemView.findViewById(R.id.article1)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup5), (articleGroup.articles.get(0).article), 10, (articleGroup.articles.get(0).config));
        }
        if ((viewGroup4 = (ViewGroup) itemView.findViewById(R.id.article2)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup4), (articleGroup.articles.get(1).article), 10, (articleGroup.articles.get(1).config));
        }
        if ((viewGroup3 = (ViewGroup) itemView.findViewById(R.id.article3)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup3), (articleGroup.articles.get(2).article), 10, (articleGroup.articles.get(2).config));
        }
        // From the fourth slot on, no style argument is passed, so these previews get whatever
        // bindArticle applies.
        if ((viewGroup2 = (ViewGroup) itemView.findViewById(R.id.article4)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup2), (articleGroup.articles.get(3).article), (articleGroup.articles.get(3).config));
        }
        if ((viewGroup = (ViewGroup) itemView.findViewById(R.id.article5)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup), (articleGroup.articles.get(4).article), (articleGroup.articles.get(4).config));
        }
    }

    /**
     * Keeps no per-bind state, so recycling needs no cleanup.
     */
    @Override
    public final void recycle() {
    }

    public static final class Companion {
    }
}
