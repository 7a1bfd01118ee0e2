package books

import app.access.Resource
import app.issue2.Issue
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.drm.model.License
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense
import app.limits.Limits
import io.reactivex.Single
import wg.ArticleItem

/**
 * The books catalog: search, the featured and banner books, access, licenses and purchases.
 * DefaultBooksRepository serves it; EmptyBooksRepository stands in where books are off.
 */
interface BooksRepository {

    /**
     * State of the featured books load.
     */
    var featuredResult: Resource<BookPagedResult>

    /**
     * The featured books state read by the hub after load().
     */
    fun getBooks(): Resource<BookPagedResult> = featuredResult

    /**
     * Books for the banner: empty, or as many as the banner shows.
     */
    fun getBannerState(): List<Book>

    /**
     * A page of the books the filter selects; query is a continuation token when not null.
     */
    fun loadBookPage(newspaperFilter: NewspaperFilter, query: String?, page: Int): Single<BookPagedResult>

    fun search(filter: NewspaperFilter, query: String?, pageSize: Int): Single<BookPagedResult> =
        loadBookPage(filter, query, pageSize)

    /**
     * Drops the featured and banner books and the availability state.
     */
    fun clear()

    /**
     * Forgets the featured state so the next load() fetches the books again.
     */
    fun refresh()

    /**
     * Whether the item is one of the user's licensed books.
     */
    fun contains(item: Issue?): Boolean

    fun isBooksAvailable(): Single<Boolean>

    fun isBooksAvailableSync(): Boolean

    /**
     * Whether books are shown at all; blocks until the availability is known.
     */
    fun isEnabled(): Boolean = isBooksAvailableSync()

    /**
     * Starts loading the featured books unless a load is running or done; query gets the result.
     */
    fun setFeaturedBooks(query: (result: BookPagedResult) -> Unit)

    fun load(callback: (result: BookPagedResult) -> Unit) = setFeaturedBooks(callback)

    /**
     * Fetches the books again (catalog items changed) and tells whether books are available.
     */
    fun load(): Single<Boolean> = Single.defer {
        refresh()
        isBooksAvailable()
    }

    /**
     * Resets the repository when the resource URLs change: the books are loaded afresh.
     */
    fun reset() = clear()

    fun loadBooksForBannerSync()

    /**
     * Searches books by text, or continues an earlier search when token is given.
     */
    fun searchBooks(query: String, page: Int, token: String?): Single<BookPagedResult>

    fun getBook(id: String): Single<Book>

    /**
     * Takes the product (a free one, or one the user has paid for) for the user.
     */
    fun checkout(bookPurchaseProduct: BookPurchaseProduct): Single<Unit>

    fun downloadBook(product: BookPurchaseProduct): Single<Unit> = checkout(product)

    /**
     * Whether the user can read the book now, can take it for free, has to buy it, or has lost it.
     */
    fun getContentAvailability(book: Book): Single<BookContentAvailability>

    /**
     * A license for the book's content, or for its sample when sample is set and the book has one.
     */
    fun getLicense(book: Book, sample: Boolean): Single<License>

    fun fetchLicense(book: Book, sample: Boolean): Single<License> = getLicense(book, sample)

    /**
     * A new license for a library book; the item's download flag does not change the content, so
     * the full content is licensed.
     */
    fun createLicense(book: Book, forceDownload: Boolean): Single<License> = getLicense(book, false)

    fun renewLicense(book: Book): Single<BookRenewLicense>

    /**
     * Takes a library book item off the user's book library on the server before the item is
     * deleted locally. Without a books service there is nothing to take off.
     */
    fun loadArticle(item: ArticleItem): Single<Unit> = Single.just(Unit)

    fun requestRenewal(book: Book): Single<BookRenewLicense> = renewLicense(book)

    /**
     * Where the user stands with the book: Reached when its content has to be bought or has
     * expired, Available when it can be read or taken now. A null book fails.
     */
    fun fetchBook(book: Book?): Single<Limits> =
        if (book == null) {
            Single.error(IllegalArgumentException("Book can not be null."))
        } else {
            getContentAvailability(book).map { availability ->
                when (availability) {
                    BookContentAvailability.Paid, BookContentAvailability.Expired -> Limits.Reached.INSTANCE
                    else -> Limits.Available.INSTANCE
                }
            }
        }
}
