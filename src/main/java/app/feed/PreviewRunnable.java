/*
 * Wraps a call to the holder's layoutPreview so it can be run later as a Runnable. The click
 * handler, layout helper and image region it passes are the ones captured at construction.
 */
package app.feed;

import app.article.views.ArticleLayoutHelper;
import app.issue.ImageRegion;
import ui.feed.ClickHandler;

public final class PreviewRunnable implements Runnable {
    public final ArticleViewHolder2 holder;
    public final ClickHandler clickHandler;
    public final ArticleLayoutHelper articlePreviewLayoutManager;
    public final ImageRegion image;

    public PreviewRunnable(ArticleViewHolder2 articleViewHolder2, ClickHandler clickHandler, ArticleLayoutHelper articleLayoutHelper, ImageRegion imageRegion) {
        this.holder = articleViewHolder2;
        this.clickHandler = clickHandler;
        this.articlePreviewLayoutManager = articleLayoutHelper;
        this.image = imageRegion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.layoutPreview(this.clickHandler, this.articlePreviewLayoutManager, this.image);
    }
}
