/*
 * Kotlin error callback for a bookmarked page set: it logs the throwable at debug level and still
 * binds the captured page set to its BookmarkPageSetViewHolder, with the captured callbacks and
 * layout helper.
 */
package app.feed;

import app.article.views.ArticleLayoutHelper;
import logging.Log2;
import social.gift.Bookmark;
import app.ui.articleactions.ArticleActionCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandlerFunction extends Lambda implements Function1 {
    public final BookmarkPageSetViewHolder holder;
    public final Bookmark pageSet;
    public final ArticleActionCallbacks listener;
    public final ArticleLayoutHelper layoutManager;

    public ErrorHandlerFunction(BookmarkPageSetViewHolder bookmarkPageSetViewHolder, Bookmark pageSet, ArticleActionCallbacks articleActionCallbacks, ArticleLayoutHelper articleLayoutHelper) {
        // The arity 1 given to Lambda matches Function1's single argument.
        super(1);
        this.holder = bookmarkPageSetViewHolder;
        this.pageSet = pageSet;
        this.listener = articleActionCallbacks;
        this.layoutManager = articleLayoutHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log2.logger.debug(throwable);
        BookmarkPageSetViewHolder bookmarkPageSetViewHolder = this.holder;
        Bookmark pageSet = this.pageSet;
        // Passes null for the name and masthead URL and false for right-to-left, the values
        // MastheadUrlFunction would otherwise read from the response.
        bookmarkPageSetViewHolder.bindPageSet(pageSet, null, null, false, this.listener, this.layoutManager);
        return Unit.INSTANCE;
    }
}
