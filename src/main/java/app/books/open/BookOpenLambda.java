/*
 * Picks how to get a license for a book being opened, based on the matching library item, then
 * pairs the book with the result. With no stored license it purchases and then fetches one. A
 * ready item opened as a full book purchases and fetches again. An expired license goes through
 * renewLicense, falling back to requestLicenseRenewal. Otherwise the stored license is kept after
 * a renewal request. Every branch yields a Single of LicenseWithMessage.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookContent;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.ArticleItem;
import app.catalog6.DocumentMapper;
import app.catalog6.ResponseMapper2;

public final class BookOpenLambda extends Lambda implements Function1 {
    public final OpenBookHelper libraryController;
    public final boolean sample;

    public BookOpenLambda(OpenBookHelper libraryController, boolean z) {
        super(1);
        this.libraryController = libraryController;
        this.sample = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Single single;
        Book book = (Book) obj;
        Intrinsics.checkNotNullParameter(book, "bookWithContent");
        OpenBookHelper libraryController = this.libraryController;
        boolean z = this.sample;
        ArticleItem findLibraryBookItem = libraryController.findLibraryBookItem(book);
        // An item that exists but has no license also takes the purchase path. Its non-null item
        // lets a failed fetch fall back to renewal, while a missing item lets the error through.
        License licence = findLibraryBookItem != null ? findLibraryBookItem.license : null;
        if (licence != null) {
            // Only a ready item opened as a full (non-sample) book fetches a new license, even
            // when the stored one is still valid.
            if (findLibraryBookItem.ready && !z) {
                Single purchaseBook = libraryController.purchaseBook(book);
                Function1 purchaseLambda = new BookPurchaseLambda(libraryController, book, z);
                single = purchaseBook.flatMap(new books.ResultMapper(purchaseLambda, 1));
            } else {
                long now = Calendar.getInstance().getTime().getTime();
                Date expirationDate = licence.getValidity().getExpirationDate();
                // A license without an expiration date counts as expiring at 0 ms. Any current
                // time is greater than 0, so such a license always goes to renewal.
                long expiresAt = expirationDate != null ? expirationDate.getTime() : 0L;
                // The comparison is strict, so a license whose expiration equals the current
                // millisecond still counts as valid.
                if (now > expiresAt) {
                    // If renewLicense fails, BookRetryLambda drops the error and calls
                    // requestLicenseRenewal for the same item instead.
                    single = libraryController.renewLicense(findLibraryBookItem, null).onErrorResumeNext(new app.comments.CommentsCallback(new BookRetryLambda(libraryController, findLibraryBookItem), 3));
                } else {
                    // Content differs when both copies have an id and the ids are not equal
                    boolean contentChanged = false;
                    Book libraryBook = findLibraryBookItem.book;
                    if (libraryBook != null) {
                        BookContent content = libraryBook.getContent();
                        if ((content != null ? content.getId() : null) != null) {
                            BookContent newContent = book.getContent();
                            if ((newContent != null ? newContent.getId() : null) != null) {
                                contentChanged = !Intrinsics.areEqual(libraryBook.getContent().getId(), book.getContent().getId());
                            }
                        }
                    }
                    // Changed content first resets the cached book (BookCacheResetCallable), then renews; the result
                    // keeps the old license and has no message.
                    if (contentChanged) {
                        single = Single.fromCallable(new BookCacheResetCallable(libraryController, book)).flatMap(new DocumentMapper(new LicenseRetryLambda(libraryController, findLibraryBookItem, licence), 1));
                    } else {
                        // With unchanged content, LicenseCompleteLambda discards the renewal's
                        // result and emits the stored license with a null message.
                        single = libraryController.requestLicenseRenewal(findLibraryBookItem).map(new ResponseMapper2(new LicenseCompleteLambda(licence), 1));
                    }
                }
            }
        } else {
            single = libraryController.purchaseBook(book).flatMap(new books.ResultMapper(new BookLicenseFetchLambda(libraryController, book, z, findLibraryBookItem), 2));
        }
        // Each branch's result is paired with the book passed in, not with the library item's own
        // copy.
        return single.map(new app.events.ResultFunction(new BookPairLambda(book), 2));
    }
}
