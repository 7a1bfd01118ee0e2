/*
 * Callable that empties the local books tables once enough days have passed since the last wipe,
 * then records the new wipe time. It reads the last reset time from the main preferences and the
 * interval in days from the session's catalog settings, both reached through the repository's
 * accountApi bundle. Whether or not a wipe happened, it returns a BookPagedResult built from null
 * arguments, so callers get a value either way. The constructor accepts a page size and a paging
 * id but keeps neither.
 */
package books;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import app.books.remote.BookApiBundle;
import app.config.AppSettings;
import app.repository.BooksDbAdapter;
import java.util.Objects;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheTask implements Callable<BookPagedResult> {
    public final DefaultBooksRepository repository;
    public final NewspaperFilter filter;

    public ClearCacheTask(DefaultBooksRepository repository, int pageSize, String pagingId, NewspaperFilter filter) {
        this.repository = repository;
        this.filter = filter;
    }

    @Override
    public BookPagedResult call() {
        DefaultBooksRepository repository = this.repository;
        NewspaperFilter filter = this.filter;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(filter, "$newspaperFilter");
        BookApiBundle api = repository.accountApi;
        Objects.requireNonNull(api);
        // A missing preference reads as 0, so on first run elapsed equals the current epoch time
        // and the wipe runs.
        long elapsed = System.currentTimeMillis() - api.storage.mainPrefs.getLong("books_reset_cache_time", 0L);
        // Example: a last reset at time t with an interval of 7 days triggers the wipe once
        // elapsed reaches 604,800,000 ms.
        long resetInterval = java.util.concurrent.TimeUnit.DAYS.toMillis(api.session.catalogSettings.booksResetInterval);
        // Once the reset interval has passed, the local books tables are wiped.
        if (elapsed >= resetInterval) {
            BooksDbAdapter dao = api.network;
            // A delete with a null where-clause removes every row of its table. If one delete
            // throws, the later tables and the timestamp write are skipped, so the next call sees
            // the old time and tries again.
            dao.databaseHelper.getDatabase().delete("books_catalog", null, null);
            dao.databaseHelper.getDatabase().delete("book_entity", null, null);
            dao.databaseHelper.getDatabase().delete("book_series", null, null);
            dao.databaseHelper.getDatabase().delete("book_entity_category", null, null);
            dao.databaseHelper.getDatabase().delete("book_entity_contributor", null, null);
            dao.databaseHelper.getDatabase().delete("book_entity_content", null, null);
            dao.databaseHelper.getDatabase().delete("book_entity_reference", null, null);
            AppSettings settings = api.storage;
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is written only after all seven deletes succeed, and the interval is
            // measured from this moment.
            settings.mainPrefs.edit().putLong("books_reset_cache_time", currentTimeMillis).apply();
        }
        Objects.requireNonNull(repository.accountApi);
        return new BookPagedResult(null, null, null, 7, null);
    }
}
