/*
 * Binds one article feed item to the whole row view. It fills the row through the shared preview
 * binder, then puts a click listener on the row built from the callbacks, the item and a fixed
 * code.
 */
package app.articles.holders;

import android.view.View;

import app.article.views.ArticleLayoutHelper;
import app.feed.ArticlePreviewBinder;
import app.feed.FeedViewHolder;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;

import utils.SqlUtils;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import app.mylibrary.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import theme.FeedTheme;

public final class CoverViewHolder extends FeedViewHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public CoverViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articleActionCallbacks, FeedTheme theme, ArticleLayoutHelper articleLayoutHelper, ReadingMode readingMode) {
        // The cast requires the item to be an ArticleItem; any other FeedItem subtype throws
        // ClassCastException here, before any view is touched.
        ArticleItem articleItem = (ArticleItem) feedItem;
        ArticleActionCallbacks articleActionCallbacks2 = articleActionCallbacks;
        // Only the listener, layout helper and mode go to the check; service and theme are neither
        // checked nor used by this method.
        SqlUtils.checkArguments(articleActionCallbacks2, "listener", articleLayoutHelper, "articlePreviewLayoutManager", readingMode, "mode");
        View view = this.itemView;
        Intrinsics.checkNotNull(view);
        ArticlePreviewBinder.bindPreview(articleActionCallbacks2, view, articleItem.article);
        // Set on every bind after the preview is filled, so a reused row always gets a listener
        // holding the current item. The empty recycle leaves the old listener in place until then.
        view.setOnClickListener(new ActionClickListener(articleActionCallbacks2, articleItem, 2));
    }

    @Override
    public final void recycle() {
    }
}
