/*
 * Binds one article item to the whole row, in the same order as the single-article cover row. It
 * fills the row through the preview binder, then sets a ClickHandler built from the callbacks, the
 * item and a fixed code. The constructor also resolves an image_container child once and keeps it
 * in a public field; bind itself does not read that field.
 */
package app.articles.holders;

import android.view.View;

import app.article.views.ArticleLayoutHelper;
import app.feed.ArticlePreviewBinder;
import app.feed.FeedViewHolder;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import utils.SqlUtils;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import app.publications.ui.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import theme.FeedTheme;

public final class ImageContainerViewHolder extends FeedViewHolder {
    public static final Companion Companion = new Companion();
    /** The same companion under the name R8-era callers read. */
    public static final Companion COMPANION = Companion;
    /**
     * Assigned once in the constructor and never changed; it is non-null for any holder that was
     * built.
     */
    public final View imageContainer;

    public static final class Companion {
    }

    public ImageContainerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.image_container);
        // Throws when the inflated layout has no image_container child, so the holder cannot be
        // built from such a layout.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.imageContainer = findViewById;
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articleActionCallbacks, FeedTheme theme, ArticleLayoutHelper articleLayoutHelper, ReadingMode readingMode) {
        // The cast requires an ArticleItem; any other FeedItem subtype throws ClassCastException
        // before binding.
        ArticleItem articleItem = (ArticleItem) feedItem;
        ArticleActionCallbacks articleActionCallbacks2 = articleActionCallbacks;
        SqlUtils.checkArguments(articleActionCallbacks2, "listener", articleLayoutHelper, "articlePreviewLayoutManager", readingMode, "mode");
        View view = this.itemView;
        Intrinsics.checkNotNull(view);
        ArticlePreviewBinder.bindPreview(articleActionCallbacks2, view, articleItem.article);
        // Set after the preview is filled, on every bind, so a reused row always carries a handler
        // for the item bound last.
        view.setOnClickListener(new ClickHandler(articleActionCallbacks2, articleItem, 2));
    }

    @Override
    public final void recycle() {
    }
}
