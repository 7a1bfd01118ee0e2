/*
 * Decides what to show as recently added books. When the page holds at least recentlyAddedMaxVal
 * books it is emitted as is. Otherwise a new-releases query is started, and RecentReleasesLimiter
 * checks the page it returns. Both branches return a Single, so callers can flatMap over the
 * result without knowing which branch ran.
 */
package books;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import java.util.List;
import java.util.Objects;

import app.account.MapOperator;
import app.books.filter.BookSection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecentlyAddedFunction extends Lambda<Object> implements Function1<BookPagedResult, Object> {
    public final int recentlyAddedMaxVal;
    public final DefaultBooksRepository repository;

    public RecentlyAddedFunction(int recentlyAddedMaxVal, DefaultBooksRepository repository) {
        super(1);
        this.recentlyAddedMaxVal = recentlyAddedMaxVal;
        this.repository = repository;
    }

    @Override
    public Object invoke(BookPagedResult recentlyAdded) {
        io.reactivex.Single single;
        Intrinsics.checkNotNullParameter(recentlyAdded, "recentlyAdded");
        List<Book> books = recentlyAdded.getBooks();
        // A null book list counts as zero, so with a positive limit such a page always takes the
        // fallback.
        int size = books != null ? books.size() : 0;
        int i = this.recentlyAddedMaxVal;
        // Too few recently added books: fall back to the new releases section.
        if (size < i) {
            DefaultBooksRepository defaultBooksRepository = this.repository;
            NewspaperFilter newspaperFilter = NewspaperFilterFactory.createDefault();
            Objects.requireNonNull(defaultBooksRepository);
            // The fallback asks for recentlyAddedMaxVal books, using a fresh default filter, a
            // null paging id and only the newreleases section.
            io.reactivex.Single releases = defaultBooksRepository.fetchFilteredBooks(i, (String) null, newspaperFilter, CollectionsKt.listOf(BookSection.newreleases));
            // Example: with a limit of 10 and 4 recently added books the fallback runs, and the
            // limiter emits the releases page only if that page has fewer than 10 books.
            single = releases.flatMap(new MapOperator(new RecentReleasesLimiter(this.recentlyAddedMaxVal), 1));
        } else {
            single = io.reactivex.Single.just(recentlyAdded);
        }
        return single;
    }
}
