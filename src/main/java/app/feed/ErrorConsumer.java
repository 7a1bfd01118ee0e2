/*
 * Handles a failed page set request for PageSetViewHolder. It logs the error and still binds the
 * page set it captured, with the same callbacks and layout helper the success path uses.
 */
package app.feed;

import app.article.views.ArticleLayoutHelper;
import logging.Log2;
import social.gift.Bookmark;
import app.ui.articleactions.ArticleActionCallbacks;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final PageSetViewHolder target;
    public final Bookmark pageSet;
    public final ArticleActionCallbacks listener;
    public final ArticleLayoutHelper layoutManager;

    public ErrorConsumer(PageSetViewHolder target, Bookmark pageSet, ArticleActionCallbacks listener, ArticleLayoutHelper layoutManager) {
        this.target = target;
        this.pageSet = pageSet;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The RxJava consumer receives the error untyped, so it is cast back to Throwable; the
        // pages still appear even when the direction lookup fails.
        Throwable t = (Throwable) obj;
        PageSetViewHolder holder = this.target;
        Bookmark pageSet = this.pageSet;
        ArticleActionCallbacks listener = this.listener;
        ArticleLayoutHelper layoutManager = this.layoutManager;
        Log2.error(t);
        // Without the newspaper info the pages are shown left to right.
        holder.bindPageSet(pageSet, false, listener, layoutManager);
    }
}
