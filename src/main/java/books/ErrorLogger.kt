/*
 * Logs the error under the DefaultBooksRepository tag and replaces it with an empty
 * BookPagedResult, so the availability check goes on instead of failing.
 */
package books

import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import io.reactivex.Single

class ErrorLogger() : (Throwable) -> Single<BookPagedResult> {
    override fun invoke(throwable: Throwable): Single<BookPagedResult> {
        timber.log.Timber.tag(
            "DefaultBooksRepository").e(
            throwable)
        return Single.just(BookPagedResult())
    }
}
