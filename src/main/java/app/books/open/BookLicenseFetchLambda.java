/*
 * Runs once a purchase step emits Unit. It fetches the book's license from the repository and maps
 * it through LicenseWithoutMessageMapper. On failure it hands the throwable to
 * FallbackOnErrorLambda, which can replace the error with a license renewal for the library item
 * given at construction.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import io.reactivex.Single;
import kotlin.Unit;
import app.account.MapOperator;
import app.reading.comments.CommentsDispatchConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;

public final class BookLicenseFetchLambda extends Lambda implements Function1 {
    public final OpenBookHelper libraryController;
    public final Book book;
    public final boolean sample;
    public final ArticleItem libraryItem;

    public BookLicenseFetchLambda(OpenBookHelper libraryController, Book book, boolean z, ArticleItem articleItem) {
        super(1);
        this.libraryController = libraryController;
        this.book = book;
        this.sample = z;
        this.libraryItem = articleItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        OpenBookHelper libraryController = this.libraryController;
        Book book = this.book;
        boolean z = this.sample;
        Single t = libraryController.booksRepository.fetchLicense(book, z).map(new MapOperator(LicenseWithoutMessageMapper.INSTANCE, 3));
        FallbackOnErrorLambda fallbackOnErrorLambda = new FallbackOnErrorLambda(this.libraryItem, this.libraryController);
        // Errors from both the fetch and the mapping reach the fallback. When libraryItem is null,
        // the fallback re-emits the same error instead of renewing.
        return t.onErrorResumeNext(new CommentsDispatchConsumer(fallbackOnErrorLambda, 2));
    }
}
