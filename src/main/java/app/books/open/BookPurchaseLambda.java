/*
 * Continues a purchase Single after it emits Unit. It fetches the book's license from the
 * repository with the captured sample flag and maps the result through
 * LicenseWithoutMessageMapper.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import io.reactivex.Single;
import kotlin.Unit;
import app.account.MapOperator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookPurchaseLambda extends Lambda implements Function1 {
    public final OpenBookHelper libraryController;
    public final Book book;
    public final boolean sample;

    public BookPurchaseLambda(OpenBookHelper libraryController, Book book, boolean z) {
        super(1);
        this.libraryController = libraryController;
        this.book = book;
        this.sample = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        OpenBookHelper libraryController = this.libraryController;
        Book book = this.book;
        boolean z = this.sample;
        Single licenseSingle = libraryController.booksRepository.fetchLicense(book, z);
        LicenseWithoutMessageMapper licenseWithoutMessageMapper = LicenseWithoutMessageMapper.INSTANCE;
        // Unlike BookLicenseFetchLambda, no error fallback is attached. A failed fetch therefore
        // reaches the subscriber of BookOpenLambda's chain as an error.
        return licenseSingle.map(new MapOperator(licenseWithoutMessageMapper, 3));
    }
}
