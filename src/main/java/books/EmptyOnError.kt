/*
 * Turns any error into an empty book list, so the licensed-books step in filteredResult still
 * continues.
 */
package books

import com.evsanor.dravino.android.core.catalog.books.model.Book
import io.reactivex.Single

class EmptyOnError() : (Throwable) -> Single<List<Book>> {
    override fun invoke(throwable: Throwable): Single<List<Book>> {
        return Single.just(emptyList())
    }
}
