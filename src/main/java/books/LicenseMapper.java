/*
 * Maps an active book license to a Single that fetches the licensed book from the repository's
 * books API by the license's book id. The Single returned by getBook is then passed through a
 * CommentsCallback built around the shared LayoutRect instance, and that final Single is what the
 * mapper returns.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.BookActiveLicense;

import app.comments.CommentsCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LicenseMapper extends Lambda<Object> implements Function1<BookActiveLicense, Object> {
    public final DefaultBooksRepository repository;

    public LicenseMapper(DefaultBooksRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(BookActiveLicense bookActiveSubscription) {
        // A null license fails here, before the books API is called.
        Intrinsics.checkNotNullParameter(bookActiveSubscription, "bookActiveSubscription");
        io.reactivex.Single it = this.repository.booksApi.getBook(bookActiveSubscription.getBookId());
        LayoutRect layoutRect = LayoutRect.INSTANCE;
        return it.v(new CommentsCallback(layoutRect, 0));
    }
}
