/*
 * Success callback for a filtered books fetch. It reads the repository's accountApi bundle and the
 * stored filter, checks that the result, the bundle and the filter are all non-null, and returns
 * Unit. The constructor also takes a page size and a paging id but keeps neither.
 */
package books;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import app.books.remote.BookApiBundle;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilteredResultHandler extends Lambda<Unit> implements Function1<BookPagedResult, Unit> {
    public final DefaultBooksRepository repository;
    public final NewspaperFilter filter;

    public FilteredResultHandler(DefaultBooksRepository repository, int pageSize, String pagingId, NewspaperFilter filter) {
        super(1);
        this.repository = repository;
        this.filter = filter;
    }

    @Override
    public Unit invoke(BookPagedResult result) {
        BookApiBundle api = this.repository.accountApi;
        NewspaperFilter filter = this.filter;
        // Only the arguments are checked; the result is not stored.
        Intrinsics.checkNotNull(result);
        // A null accountApi or filter throws at this point, so these checks are the handler's only
        // effect beyond returning Unit.
        Objects.requireNonNull(api);
        Intrinsics.checkNotNullParameter(filter, "filter");
        return Unit.INSTANCE;
    }
}
