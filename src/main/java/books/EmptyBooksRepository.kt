/*
 * Answers each BooksRepository call at once with a fixed value and no I/O. Lists and pages come
 * back empty or as a default BookPagedResult, availability checks say false, content availability
 * says Expired, and per-book operations return a failing Single. The only state is featuredResult,
 * which clear and refresh reset to Idle, so calls may come in any order.
 */
package books

import app.access.Resource
import app.issue2.Issue
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.drm.model.License
import com.evsanor.dravino.android.core.catalog.books.exception.BookNotAvailableException
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense
import io.reactivex.Single

/**
 * The repository used when books are off: no books, never available, and every book request
 * fails with BookNotAvailableException.
 */
class EmptyBooksRepository : BooksRepository {

    /**
     * Starts as Idle, and the only assignments in this class put it back to Idle, so this class
     * never sets loading or data here.
     */
    override var featuredResult: Resource<BookPagedResult> = Resource.Idle()

    override fun getBannerState(): List<Book> = emptyList()

    /**
     * Filter, query and page are ignored, so every page gives the same default result.
     */
    override fun loadBookPage(newspaperFilter: NewspaperFilter, query: String?, page: Int): Single<BookPagedResult> =
        Single.just(BookPagedResult())

    override fun clear() {
        featuredResult = Resource.Idle()
    }

    override fun refresh() {
        featuredResult = Resource.Idle()
    }

    override fun contains(item: Issue?): Boolean = false

    override fun isBooksAvailable(): Single<Boolean> = Single.just(false)

    override fun isBooksAvailableSync(): Boolean = false

    /**
     * The callback is never invoked, so no featured books reach the caller.
     */
    override fun setFeaturedBooks(query: (result: BookPagedResult) -> Unit) {
    }

    override fun loadBooksForBannerSync() {
    }

    override fun searchBooks(query: String, page: Int, token: String?): Single<BookPagedResult> =
        Single.just(BookPagedResult())

    override fun getBook(id: String): Single<Book> = Single.error(BookNotAvailableException())

    override fun checkout(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> =
        Single.error(BookNotAvailableException())

    /**
     * Succeeds with Expired instead of failing, unlike getLicense and renewLicense below.
     */
    override fun getContentAvailability(book: Book): Single<BookContentAvailability> =
        Single.just(BookContentAvailability.Expired)

    override fun getLicense(book: Book, sample: Boolean): Single<License> = Single.error(BookNotAvailableException())

    override fun renewLicense(book: Book): Single<BookRenewLicense> = Single.error(BookNotAvailableException())
}
