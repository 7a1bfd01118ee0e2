/*
 * Tops up a featured result that has fewer than minCount items. It first fetches the just-added
 * section, and if that also falls short, it fetches across all sections with no section filter.
 * Each step returns its own result, not a merge, and a result that is large enough passes through
 * unchanged. The input must be a non-null BookPagedResult.
 */
package books

import app.books.filter.BookSection
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import io.reactivex.Single

class FeaturedFillHandler(
    private val minCount: Int,
    private val repository: DefaultBooksRepository
) : (Any?) -> Single<BookPagedResult> {
    override fun invoke(featured: Any?): Single<BookPagedResult> {
        return (featured as BookPagedResult).let { result ->
            if ((result.items?.size ?: 0) < minCount) {
                return NewspaperFilterFactory.defaultBooksFilter().let {
                    repository.fetchFilteredBooks(
                        minCount, null, it, listOf(BookSection.justadded))
                        .flatMap { justAdded ->
                            if ((justAdded.items?.size ?: 0) < minCount) {
                                repository.fetchFilteredBooks(
                                    minCount, null, NewspaperFilterFactory.defaultBooksFilter(), emptyList())
                            } else {
                                Single.just(justAdded)
                            }
                        }
                }
            } else {
                Single.just(result)
            }
        }
    }
}
