/*
 * Turns a cached book page into the page to return. A page that has books is returned as is. An
 * empty page is loaded through the given loader, and on success it is stored with the repository's
 * bookApi.cachePage for later reads. The cached value must be a non-null BookPagedResult, because
 * the cast fails otherwise.
 */
package books

import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import io.reactivex.Single

class CachedResultHandler(
    private val loader: (Int, String?, NewspaperFilter) -> Single<BookPagedResult>,
    private val page: Int,
    private val query: String?,
    private val filter: NewspaperFilter,
    private val repository: DefaultBooksRepository
) : (Any?) -> Single<BookPagedResult> {
    override fun invoke(cached: Any?): Single<BookPagedResult> {
        return (cached as BookPagedResult).let { result ->
            if (result.books.isNotEmpty()) {
                Single.just(result)
            } else {
                // Nothing cached yet: load the page and keep it for next time
                loader(page, query, filter)
                    .doOnSuccess {
                        repository.bookApi.cachePage(page, query, filter, it)
                    }
            }
        }
    }

}
