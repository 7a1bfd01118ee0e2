/*
 * Error fallback for renewLicense in BookOpenLambda. It only checks that the throwable is
 * non-null, then returns a requestLicenseRenewal Single for the captured library item, so the
 * failed renewal is retried through that call.
 */
package app.books.open;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

public final class BookRetryLambda extends Lambda implements Function1 {
    public final OpenBookHelper libraryController;
    public final ArticleItem libraryItem;

    public BookRetryLambda(OpenBookHelper libraryController, ArticleItem articleItem) {
        super(1);
        this.libraryController = libraryController;
        this.libraryItem = articleItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return this.libraryController.requestLicenseRenewal(this.libraryItem);
    }
}
