/*
 * Checks a new-releases page against the recently-added limit and emits the outcome as a Single. A
 * page with fewer books than the limit passes through unchanged. A page with at least that many is
 * replaced by a BookPagedResult built from null arguments.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecentReleasesLimiter extends Lambda<Object> implements Function1<BookPagedResult, Object> {
    public final int recentlyAddedMaxVal;

    public RecentReleasesLimiter(int recentlyAddedMaxVal) {
        super(1);
        this.recentlyAddedMaxVal = recentlyAddedMaxVal;
    }

    @Override
    public Object invoke(BookPagedResult recentlyReleased) {
        Intrinsics.checkNotNullParameter(recentlyReleased, "recentlyReleased");
        List<Book> books = recentlyReleased.getBooks();
        // A null book list counts as zero, so with a positive limit such a page always passes
        // through. Example: with a limit of 5, a page of 3 books is emitted as is, while a page of
        // 5 gives the null-argument result.
        int size = books != null ? books.size() : 0;
        int i = this.recentlyAddedMaxVal;
        Object obj = recentlyReleased;
        if (size >= i) {
            obj = new BookPagedResult(null, null, null, 7, null);
        }
        return io.reactivex.Single.just(obj);
    }
}
