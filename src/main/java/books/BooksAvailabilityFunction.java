/*
 * Picks the books query from an availability flag. When books are available it runs the repository
 * search with the stored filter, a null String and a fixed page size. Otherwise it emits at once a
 * BookPagedResult built from null arguments.
 */
package books;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooksAvailabilityFunction extends Lambda<Object> implements Function1<Boolean, Object> {
    public final DefaultBooksRepository repository;
    public final NewspaperFilter filter;
    public final int pageSize;

    public BooksAvailabilityFunction(DefaultBooksRepository repository, NewspaperFilter filter) {
        super(1);
        this.repository = repository;
        this.filter = filter;
        // Page size is fixed at 20 instead of being passed in, so every search started here asks
        // for 20 items.
        this.pageSize = 20;
    }

    @Override
    public Object invoke(Boolean isBooksAvailable) {
        Intrinsics.checkNotNullParameter(isBooksAvailable, "isBooksAvailable");
        if (isBooksAvailable.booleanValue()) {
            return this.repository.search(this.filter, (String) null, this.pageSize);
        }
        return io.reactivex.Single.just(new BookPagedResult(null, null, null, 7, null));
    }
}
