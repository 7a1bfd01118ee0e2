/*
 * Final mapping step of BookOpenLambda. It casts the input to LicenseWithMessage, rejects null,
 * and returns a Pair of the captured book and that license result.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookPairLambda extends Lambda implements Function1 {
    public final Book book;

    public BookPairLambda(Book book) {
        super(1);
        this.book = book;
    }

    @Override
    public final Object invoke(Object obj) {
        OpenBookHelper.LicenseWithMessage licenseWithMessage = (OpenBookHelper.LicenseWithMessage) obj;
        Intrinsics.checkNotNullParameter(licenseWithMessage, "it");
        return new Pair<>(this.book, licenseWithMessage);
    }
}
