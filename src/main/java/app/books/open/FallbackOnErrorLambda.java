package app.books.open;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

/**
 * If there is a library item, the error is replaced by a renewal of its license. If there is none,
 * the same throwable is passed on through Single.error.
 */
public final class FallbackOnErrorLambda extends Lambda implements Function1 {
    public final ArticleItem libraryItem;
    public final OpenBookHelper libraryController;

    public FallbackOnErrorLambda(ArticleItem articleItem, OpenBookHelper libraryController) {
        super(1);
        this.libraryItem = articleItem;
        this.libraryController = libraryController;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        ArticleItem articleItem = this.libraryItem;
        return articleItem != null ? this.libraryController.requestLicenseRenewal(articleItem) : Single.error(th);
    }
}
