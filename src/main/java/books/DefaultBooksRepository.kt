/*
 * Implements BooksRepository on top of several remote sources. Book search and page caching go
 * through bookApi, license and purchase calls go through purchaseApi as LocaleFormatter requests
 * on fixed paths, library deletion goes through localApi and license download through downloadApi.
 * Pages are served by filteredResult, which first makes sure the licensed books are loaded, then
 * returns the cached page or loads it through CachedResultHandler. State kept in memory covers
 * availability, the featured load, the banner list and the licensed books. isBooksAvailableSync
 * and loadBooksForBannerSync block the calling thread, and clear() resets most of this state.
 */
package books

import access.BookAccess
import app.config.AppSettings
import app.di.getExistingInstance as getAppContainer
import app.books.remote.BookApiBundle
import app.books.remote.BookServiceContext
import app.books.remote.BookRemoteDataSource
import app.books.remote.BookApiProvider
import app.books.remote.LicenseDataSource
import app.books.filter.BookSection
import com.google.gson.JsonObject
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.core.catalog.books.drm.model.License
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense
import com.evsanor.dravino.android.core.net.LocaleFormatter
import app.locations.FileLocations
import app.util.DeviceUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import wg.ArticleItem
import app.access.Resource
import app.issue2.Issue
import timber.log.Timber

class DefaultBooksRepository(
    val bookApi: BookRemoteDataSource,
    @JvmField
    val accountApi: BookApiBundle,
    val downloadApi: BookServiceContext,
    val purchaseApi: LicenseDataSource,
    val localApi: BookApiProvider
) : BooksRepository {

    /**
     * Holds the subscription started by setFeaturedBooks; clear() disposes it, so a pending
     * featured load no longer sets featuredResult or calls back.
     */
    private val disposables = CompositeDisposable()

    /**
     * State of the featured books load.
     */
    override var featuredResult: Resource<BookPagedResult> = Resource.Idle()

    /**
     * Result of the books availability check.
     */
    var availabilityState: Resource<Boolean> = Resource.Idle()

    /**
     * Books of the user's effective licenses, loaded once.
     */
    @JvmField
    var cachedBooks: List<Book>? = null

    /**
     * Banner books, written only by loadBooksForBannerSync and emptied by clear().
     */
    private var books: List<Book> = emptyList()

    override fun getBannerState(): List<Book> = books

    override fun loadBookPage(
        newspaperFilter: NewspaperFilter,
        query: String?,
        page: Int
    ): Single<BookPagedResult> {
        // Any publication type other than Book gets an empty page at once, without touching the
        // cache or the network.
        if (newspaperFilter.publicationType != Publication2.PublicationType.Book) {
            return Single.just(BookPagedResult())
        }
        val filter = newspaperFilter.filter?.type
        // Each supported filter type maps to a loader limited to one section, or to no section for
        // ALL. Any other or missing type throws here when the method is called, not as an error of
        // the returned Single.
        val load: (Int, String?, NewspaperFilter) -> Single<BookPagedResult> = when (filter) {
            NewspaperFilter.Filter.FilterType.FEATURED -> { page, query, filter ->
                fetchFilteredBooks(page, query, filter, listOf(BookSection.featured))
            }
            NewspaperFilter.Filter.FilterType.NEWS_RELEASES -> { page, query, filter ->
                fetchFilteredBooks(page, query, filter, listOf(BookSection.newreleases))
            }
            NewspaperFilter.Filter.FilterType.JUST_ADDED -> { page, query, filter ->
                fetchFilteredBooks(page, query, filter, listOf(BookSection.justadded))
            }
            NewspaperFilter.Filter.FilterType.ALL -> { page, query, filter ->
                fetchFilteredBooks(page, query, filter, emptyList())
            }
            else -> throw IllegalStateException("Book type should have filter.")
        }
        return filteredResult(page, query, newspaperFilter, load)
    }

    /**
     * Makes sure the books of the user's effective licenses are loaded, then
     * returns the cached page for the given params, falling back to [onEvent]
     * when the cached page has no books.
     */
    fun filteredResult(
        page: Int,
        query: String?,
        filter: NewspaperFilter,
        onEvent: (page: Int, query: String?, filter: NewspaperFilter) ->
        Single<BookPagedResult>
    ): Single<BookPagedResult> {
        // Licensed books are reused once loaded. Otherwise the effective licenses are fetched,
        // their book ids parsed, and each book requested one after another (concatMapSingle keeps
        // the id order) before the list is stored in cachedBooks.
        var single: Single<List<Book>> = cachedBooks?.let { Single.just(it) } ?:
            LocaleFormatter(purchaseApi.baseUrl(), purchaseApi.client.getDefault(),
                "v1/licenses/effective").get()
                .map { purchaseApi.parseLicensedBookIds(it) }
                .flatMapObservable { Observable.fromIterable(it) }
                .concatMapSingle { getBook(it) }
                .toList()
                .doOnSuccess { cachedBooks = it }
        // doOnSuccess sits before this fallback, so a failed load leaves cachedBooks null and the
        // next call tries again. The list only gates the cache read below; its contents are not
        // used there.
        return single.onErrorResumeNext(EmptyOnError())
            .flatMap {
                Single.fromCallable { bookApi.getCachedPage(page, query, filter) }
            }
            .flatMap(
                CachedResultHandler(
                    onEvent, page, query, filter, this)::invoke)
    }

    /**
     * cachedBooks is kept, so the licensed books are not fetched again after clear().
     */
    override fun clear() {
        books = listOf()
        disposables.clear()
        availabilityState = Resource.Idle()
        featuredResult = Resource.Idle()
    }

    /**
     * Returns false for a null article and while cachedBooks is still unloaded; otherwise it
     * matches by cid.
     */
    fun containsBook(article: ArticleItem?): Boolean {
        return article?.let { item ->
            cachedBooks?.any { book -> book.cid == item.cid }
        } ?: false
    }

    @Synchronized
    override fun isBooksAvailable(): Single<Boolean> {
        val message = "DefaultBooksRepository | isBooksAvailable | param == " +
            "${getAppContainer().appConfiguration.catalogSettings.booksSection} | url == ${FileLocations.booksCatalogUrl.value()}"
        Timber.tag("DefaultBooksRepository")
        Timber.i(message)
        // A stored Success answers at once. Otherwise a search for page 0 decides: a positive
        // totalCount means true, and missing metadata or count counts as 0. The outcome is stored,
        // and the map reads it back right after doOnSuccess set it.
        return availabilityState.let { state ->
            when (state) {
                is Resource.Success -> Single.just(
                    state.data)
                else -> {
                    if (canLoadBooks()) {
                        // Search errors are logged and replaced by an empty result, which then
                        // goes through the same count check.
                        bookApi.searchBooks(0)
                            .onErrorResumeNext(ErrorLogger())
                            .doOnSuccess {
                                availabilityState = Resource.Success(
                                    (it.metadata?.totalCount ?: 0) > 0,
                                    false
                                )
                            }
                            .map {
                                (availabilityState as Resource.Success<Boolean>).data
                            }
                            .subscribeOn(Schedulers.io())
                    } else {
                        // This false is not stored, so the check runs again on the next call.
                        Single.just(false)
                    }
                }
            }
        }
    }

    /**
     * subscribeOn only moves the search to the io scheduler; blockingGet still holds the calling
     * thread until the search ends.
     */
    override fun isBooksAvailableSync(): Boolean {
        val message = "DefaultBooksRepository | isBooksAvailableSync | param == " +
            "${getAppContainer().appConfiguration.catalogSettings.booksSection} | url == ${FileLocations.booksCatalogUrl.value()}"
        Timber.tag("DefaultBooksRepository")
        Timber.i(message)
        val state = availabilityState
        if (state is Resource.Success) {
            return state.data
        }
        if (canLoadBooks()) {
            val loaded = try {
                val metadata = bookApi.searchBooks(0)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .metadata
                Resource.Success((metadata?.totalCount ?: 0) > 0, false)
            } catch (e: Exception) {
                // A failed search is stored as Success(false), so it is not retried until clear()
                // resets the state.
                Timber.e(e)
                Resource.Success(false, false)
            }
            availabilityState = loaded
            return loaded.data
        }
        return false
    }

    /**
     * All three must hold: the books section enabled, a non-empty catalog url, and an app not in
     * the restricted (simplified SDK) mode.
     */
    fun canLoadBooks(): Boolean {
        val isRestricted = getAppContainer().appConfiguration.appMode.restricted
        val params = getAppContainer().appConfiguration.catalogSettings
        return params.booksSection &&
            !FileLocations.booksCatalogUrl.value().isNullOrEmpty() &&
            !isRestricted
    }

    override fun setFeaturedBooks(query: (result: BookPagedResult) -> Unit) {
        // Only an Idle state starts a load. Setting Loading right away makes repeated calls do
        // nothing while a load runs.
        if (featuredResult is Resource.Idle) {
            featuredResult = Resource.Loading(featuredResult.data, featuredResult.fromCache)
            val filter = NewspaperFilterFactory.booksFilter(
                NewspaperFilter.Filter(
                    NewspaperFilter.Filter.FilterType.FEATURED),
                1
            )
            // The availability value is not checked: the featured page is loaded after the check
            // whatever it returned. Results arrive on the main thread.
            disposables.add(isBooksAvailable()
                .flatMap { loadBookPage(filter, null, 0) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    featuredResult = Resource.Success(it, false)
                    // State is stored before the callback, so the callback sees Success.
                    query(it)
                }, {
                    // On error the state goes back to Idle, so a later call starts over, and the
                    // callback is not called.
                    featuredResult = Resource.Idle()
                }))
        }
    }

    /**
     * Loads the featured books for the banner, topped up with other books
     * when there are too few of them.
     */
    override fun loadBooksForBannerSync() {
        Timber.tag("DefaultBooksRepository")
        Timber.d("loadBooksForBannerSync")
        try {
            // count is the least number of books the banner needs, and it is also passed in the
            // page position of fetchFilteredBooks.
            val count = if (DeviceUtils.isTablet()) 4 else 3
            val result = fetchFilteredBooks(count, null, NewspaperFilterFactory.defaultBooksFilter(),
                listOf(BookSection.featured))
                .flatMap(FeaturedFillHandler(count, this)::invoke)
                .blockingGet()
            // Example: on a phone count is 3; featured returns 2 items and just-added returns 5,
            // so books gets those 5. If the last fallback also has fewer than 3, books becomes
            // empty.
            books = if ((result.items?.size ?: 0) < count) emptyList() else result.items ?: emptyList()
        } catch (e: Throwable) {
            // A failure is only logged and leaves the previous books unchanged.
            Timber.tag("DefaultBooksRepository")
            Timber.e(e.message ?: "")
        }
    }

    override fun searchBooks(
        query: String,
        page: Int,
        token: String?
    ): Single<BookPagedResult> {
        // With a token the search continues from it and query is ignored; otherwise a new search
        // for query starts on the given page.
        return token?.let {
            bookApi.continueSearch(page, it)
        } ?: bookApi.searchBooks(page, query)
    }

    override fun getBook(id: String): Single<Book> {
        return bookApi.getBook(id)
    }

    override fun checkout(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> {
        val endpoint = FileLocations.purchaseUrl.value() ?: ""
        // Posts a JSON body holding ProductToken to v1/purchase/checkout under the purchase url;
        // the response is dropped and only success or error is reported.
        val request = LocaleFormatter(endpoint, purchaseApi.client.getDefault(), "v1/purchase/checkout")
        val body = JsonObject()
        body.addProperty("ProductToken", bookPurchaseProduct.productToken)
        request.body = body.toString()
        return request.post()
            .map { Unit }
            .onErrorResumeNext { Single.error<Unit>(it) }
    }

    /**
     * Delegates to removeFromLibrary, so the item is deleted from the library.
     */
    override fun loadArticle(item: ArticleItem): Single<Unit> = removeFromLibrary(item)

    fun removeFromLibrary(myLibraryBookItem: ArticleItem): Single<Unit> {
        // cid must be numeric: toInt() throws at call time, before any Single exists.
        val bookId = myLibraryBookItem.cid.toInt()
        return LocaleFormatter(FileLocations.libraryUrl.value() ?: "", localApi.client.getDefault(),
            "v1/library/books/$bookId").delete()
            .map { Unit }
    }

    /**
     * Resolves whether the user already has access to the book, otherwise
     * which products can be bought for it.
     */
    fun getBookAccess(book: Book?): Single<BookAccess> {
        // A null book or a null id gives Unavailable without any request.
        if (book != null) {
            val bookId = book.id
            if (bookId != null) {
                return LocaleFormatter(purchaseApi.baseUrl(), purchaseApi.client.getDefault(),
                    "v1/books/$bookId/licenses/effective").get()
                    .map { purchaseApi.parseAccessStatus(it) }
                    .flatMap { bookAccessStatus ->
                        if (bookAccessStatus.hasAccess == true) {
                            // hasAccess is compared with true, so a null value counts as no
                            // access.
                            Single.just<BookAccess>(BookAccess.Granted(bookAccessStatus))
                        } else {
                            val prn = book.prn
                            // Without a prn no product request is made, and the book is
                            // Purchasable with an empty list, which getContentAvailability reports
                            // as Expired.
                            val products: Single<List<BookPurchaseProduct>> = if (prn.isNullOrEmpty()) {
                                Single.just(emptyList())
                            } else {
                                val request = LocaleFormatter(FileLocations.purchaseUrl.value() ?: "",
                                    purchaseApi.client.getDefault(), "v1/purchase/products")
                                request.addParam("prn", prn)
                                request.get()
                                    .map { purchaseApi.parseProducts(it) }
                            }
                            products.flatMap { Single.just<BookAccess>(BookAccess.Purchasable(it)) }
                        }
                    }
            }
        }
        return Single.just(BookAccess.Unavailable)
    }

    override fun getLicense(book: Book, sample: Boolean): Single<License> {
        // Example: when sample is true but sampleContent has no id, the content id is used; when
        // neither id is present, the No content error follows.
        val content = book.content
        val sampleContent = book.sampleContent
        // The sample content is used only when asked for and present. The license service knows
        // the content by its id (v1/content/{id}/license).
        val contentUrl: String? = if (sample && sampleContent?.id != null) {
            sampleContent.id
        } else if (content?.id != null) {
            content.id
        } else {
            ""
        }
        // Missing content ids end in a "No content" error.
        if (!contentUrl.isNullOrEmpty()) {
            val url = contentUrl ?: ""
            // The license url is read when the method is called; the request and parsing run only
            // on subscription.
            return Single.just(FileLocations.licenseUrl.value())
                .flatMap { downloadApi.requestLicense(it, url) }
                .map { downloadApi.parseLicense(it) }
        }
        return Single.error(Exception("No content"))
    }

    override fun renewLicense(book: Book): Single<BookRenewLicense> {
        // A null id gives an error Single; a non-numeric id throws from toInt() at call time.
        return book.id?.let {
            LocaleFormatter(purchaseApi.baseUrl(), purchaseApi.client.getDefault(),
                "v1/books/${it.toInt()}/license/renew").post()
                .map { response -> purchaseApi.parseRenewLicense(response) }
        } ?: Single.error(Exception("Book id can not be null."))
    }

    /**
     * The featured state goes back to Idle, so the next load() fetches the featured books again.
     */
    override fun refresh() {
        featuredResult = Resource.Idle()
    }

    /**
     * Only library book items can be licensed books.
     */
    override fun contains(item: Issue?): Boolean {
        return item is ArticleItem && containsBook(item)
    }

    /**
     * Access granted: Available. Otherwise the first free product makes the book Downloadable,
     * products that all cost something make it Paid, and no product at all leaves it Expired.
     */
    override fun getContentAvailability(book: Book): Single<BookContentAvailability> {
        // Example: products priced 2.99 and 0.0 give Downloadable with the free one, paid-only
        // products give Paid, and Unavailable gives Expired. The price is compared exactly with
        // 0.0f.
        return getBookAccess(book).map { access ->
            when (access) {
                is BookAccess.Granted -> BookContentAvailability.Available
                is BookAccess.Purchasable -> {
                    val free = access.products.firstOrNull { it.price == 0.0f }
                    when {
                        free != null -> BookContentAvailability.Downloadable(free)
                        access.products.isNotEmpty() -> BookContentAvailability.Paid
                        else -> BookContentAvailability.Expired
                    }
                }
                else -> BookContentAvailability.Expired
            }
        }
    }

    /**
     * Continues a search when a token is given, otherwise searches books by
     * the criteria of [filter] within the given sections.
     */
    fun fetchFilteredBooks(
        page: Int,
        query: String?,
        filter: NewspaperFilter,
        filteredBy: List<BookSection>
    ): Single<BookPagedResult> {
        return when {
            // Here query carries the token: when it is non-null, the sections and filter criteria
            // play no part.
            query != null ->
                bookApi.continueSearch(page, query)
            else -> {
                // Each criterion goes in as a one-element list, or null when absent. Country,
                // category and language ids must be numeric, since toInt() throws otherwise, while
                // the publisher id passes unchanged.
                bookApi.searchBooks(
                    page,
                    "",
                    filter.filter?.countryId?.let {
                        listOf(it.toInt())
                    },
                    filter.filter?.categoryId?.let {
                        listOf(it.toInt())
                    },
                    filter.filter?.languageId?.let {
                        listOf(it.toInt())
                    },
                    filter.publisher?.id?.let {
                        listOf(it)
                    },
                    filter.filter?.let {
                        // A region is passed only when both its id and name are set.
                        val regionId = it.regionId
                        val regionName = it.regionName
                        if (regionId != null && regionName != null) {
                            listOf(Pair(regionId, regionName))
                        } else {
                            null
                        }
                    },
                    filteredBy
                )
            }
        }
    }
}
