/*
 * Binds a four-article group card that mixes preview kinds. Entries 0 and 1 of the
 * ArticleGroupItem's articles go to article1 and article2 through the plain
 * ArticlePreviewBinder.bindArticle. Entries 2 and 3 go to article3 and article4 through
 * bindArticleWithStyle with style 10.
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
 * Holder for the mixed four-slot layout; slot views are looked up on every bind.
 */
public final class MixedArticleViewHolder extends FeedViewHolder {
    public static final Companion companion = new Companion();

    public MixedArticleViewHolder(View view) {
        super(view);
    }

    /**
     * feedItem must be an ArticleGroupItem or the cast throws ClassCastException. listener,
     * articlePreviewLayoutManager and mode are null-checked before binding.
     */
    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, theme.FeedTheme extraCallbacks, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        ViewGroup viewGroup;
        ViewGroup viewGroup2;
        ViewGroup viewGroup3;
        ViewGroup viewGroup4;
        ArticleGroupItem articleGroup = (ArticleGroupItem) feedItem;
        Checks.checkParametersNotNull(listener, "listener", articlePreviewLayoutManager, "articlePreviewLayoutManager", mode, "mode");
        // Absent slots are skipped and indexes never shift. A present slot beyond the list, such
        // as article4 with three articles, throws IndexOutOfBoundsException at get(3).
        if ((viewGroup4 = (ViewGroup) itemView.findViewById(R.id.article1)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup4), (articleGroup.articles.get(0).article), (articleGroup.articles.get(0).config));
        }
        if ((viewGroup3 = (ViewGroup) itemView.findViewById(R.id.article2)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticle((listener), (viewGroup3), (articleGroup.articles.get(1).article), (articleGroup.articles.get(1).config));
        }
        if ((viewGroup2 = (ViewGroup) itemView.findViewById(R.id.article3)) != null) {
            // Only the last two slots receive the style argument 10.
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup2), (articleGroup.articles.get(2).article), 10, (articleGroup.articles.get(2).config));
        }
        if ((viewGroup = (ViewGroup) itemView.findViewById(R.id.article4)) != null) {
            ArticlePreviewBinder.INSTANCE.bindArticleWithStyle((listener), (viewGroup), (articleGroup.articles.get(3).article), 10, (articleGroup.articles.get(3).config));
        }
    }

    /**
     * Keeps nothing per bind, so recycle is empty.
     */
    @Override
    public final void recycle() {
    }

    public static final class Companion {
    }
}
