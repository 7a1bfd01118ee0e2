/*
 * Presents one library entry (a document, book or issue) as a rounded thumbnail tile that tracks
 * edit mode and selection, picks its image source and decides what a tap does. The init block adds
 * three subscriptions to the composite disposable that is also handed to the base class, so they
 * end when that container is disposed. resolveLink checks the entry's runtime type in a fixed
 * order and falls back to the base class only for issues. bindView sends a tap to selection
 * publishing while in edit mode, and otherwise opens a book, issue, document or details screen.
 */
package app.download

import analytics3.SwitchingCallback
import analytics3.SwitchingPredicate
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import app.access.AccessChecker
import app.access.IssueInfo
import app.access.UrlBuilder
import app.account.details.ForwardingConsumerB
import app.account.details.ForwardingConsumerE
import app.books.open.OpenBookAction
import app.books.open.OpenBookHelper
import app.books.open.OpenNewspaperHelper
import app.books.open.RenewErrorHandler
import app.events.EventBus.INSTANCE as EventBus
import app.di.PremiumSkuValidator
import app.di.getExistingInstance as getAppContainer
import app.events.LibraryItemEvent
import app.handlers2.IdleTimeoutActivity
import com.bumptech.glide.load.model.GlideUrl as UrlSource
import app.issue.Page
import app.issue.PageRect
import app.events.SelectionEvent as ItemSelection
import app.thumbnails.RoundedThumbnail
import imaging.ImageSizeCalculator
import auth.ActionFunctionAdapter
import auth.ConsumerAdapter
import books.BooksRepository
import com.evsanor.dravino.android.core.analytics.customprofiles.ResponseMapper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import app.issue2.Issue as MyLibraryItem
import wg.ArticleItem as MyLibraryBookItem
import document.DocumentItem as MyLibraryDocumentItem
import com.evsanor.dravino.android.publications.model.Document
import ep.odyssey.PdfDocument
import glide.ThumbnailModel
import navigation.PageController
import pdf.source.PdfProvider
import pdf.thumbnail.PdfThumbnailModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Whatever the caller wants, the base class always receives three false flags and the Downloaded
 * filter mode.
 */
class LibraryItemViewModel(
    newspaper: IssueInfo,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    baseUrl: String,
    imageSize: Int,
    imageHeight: Int,
    selectedItemsObservable: io.reactivex.Observable<*>,
    isInEditModeObservable: io.reactivex.Observable<*>
) : RoundedThumbnail(newspaper, compositeDisposable, baseUrl, imageSize, imageHeight, false, false, false, NewspaperFilter.FilterMode.Downloaded) {

    companion object {

        const val DEFAULT_INDEX = 0

        /** Read by the shared consumer adapters before they call into this class. */
        @JvmField
        val classInit = 0
    }

    private val readerHelper: OpenBookHelper? = null
    private val actionHandler: BooksRepository? = null

    @JvmField
    val editModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    @JvmField
    val selectedItemsSubject = PublishSubject.create<LibraryItemEvent.ItemEventType>()

    @JvmField
    var inEditMode = false

    @JvmField
    var hasSelection = false
    val urlResolver = UrlBuilder()

    init {
        // Edit-mode and selection updates come from streams the owner supplies, so every tile
        // sharing those streams reacts to the same changes.
        compositeDisposable.add(isInEditModeObservable.subscribe(ForwardingConsumerE(AutoDownloadToggleHandler(this), 9)))
        compositeDisposable.add(selectedItemsObservable.subscribe(SwitchingCallback(SelectionChangeHandler(this, newspaper), 8)))

        val eventsObservable = EventBus.observe(LibraryItemEvent::class.java)
        // Library item events are filtered down to this item before any thread switch; subscribeOn
        // moves the upstream work to the io scheduler and observeOn delivers matches on the main
        // thread, where the setter touches tile state.
        val tempDis = FlowableFilter(eventsObservable, SwitchingPredicate(CurrentItemMatcher(this), 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ForwardingConsumerB(CurrentItemSetter(this), 11))

        compositeDisposable.add(tempDis)
    }

    /**
     * The checks run in order and the first matching type decides; only the issue branch can still
     * reach super.resolveLink.
     */
    override fun resolveLink(): Any? {
        if (newspaper is MyLibraryDocumentItem) {
            val documentItem = newspaper as MyLibraryDocumentItem
            // A missing request URL becomes an empty string, so splitUrl always receives a value;
            // a null split result returns no thumbnail instead of the base-class one.
            val buf = documentItem.buildRequestUrl(documentItem.pageCount) ?: ""
            // Only the cid and the size computed from imageSize are set in the URL parameters; the
            // split pair feeds ThumbnailModel.create.
            val parse = urlResolver.splitUrl(buf, UrlBuilder.UrlParameters(newspaper.cid, null, null, null, null, null, ImageSizeCalculator.calculate(imageSize), null, null)) ?: return null
            return ThumbnailModel.create(parse.first, parse.second)
        }

        if (newspaper is MyLibraryBookItem) {
            val url = urlResolver.buildUrl((newspaper as MyLibraryBookItem).previewUrl, UrlBuilder.UrlParameters(null, null, null, null, null, null, ImageSizeCalculator.calculate(imageSize), null, null))
            // A book preview is loaded through Glide only when the validator accepts the built
            // URL; otherwise the tile gets null and no fallback.
            return if (PremiumSkuValidator.isValid(url)) {
                UrlSource(url)
            } else {
                null
            }
        }

        if (newspaper is MyLibraryItem) {
            val item = newspaper as MyLibraryItem
            // A PDF-rendered thumbnail needs device PDF support, a PDF request on the issue and a
            // fully loaded issue; failing any of these drops to the base class.
            if (PdfDocument.isPDFSupported() && item.isPdfRequested() && item.isFullyLoaded()) {

                val page = Page(1)
                page.issue = item
                // The page rectangle starts at 0,0 and takes its other two bounds from the issue's
                // page count and section count.
                page.size = PageRect(0, 0, item.pageCount, item.sectionCount)
                val pdfDocument = PdfProvider(item, false)
                // Even with all three conditions met, an unavailable PDF provider falls through to
                // the base-class link.
                if (pdfDocument.isAvailable()) {
                    return PdfThumbnailModel(pdfDocument, page, true)
                }
            }
        }

        return super.resolveLink()
    }

    override fun getActionProvider(): BooksRepository? {
        return actionHandler
    }

    override fun getDownloadManager(): OpenBookHelper? {

        return readerHelper
    }

    /**
     * Branches are tried top-down, so a sponsored issue shows Sponsored even when it is ready; a
     * ready, unsponsored issue shows None, and an unsponsored issue that is neither ready nor
     * pending shows New.
     */
    override fun getBadgeType(): BadgeType {
        return when {
            (newspaper as? MyLibraryItem)?.isSponsored == true -> BadgeType.Sponsored

            isAutoDownloaded() && newspaper is MyLibraryBookItem -> BadgeType.SampleBook

            (newspaper as? MyLibraryItem)?.hasPendingState() == true || isAutoDownloaded() -> BadgeType.None
            else -> BadgeType.New
        }
    }

    override val isSmartEnabled: Boolean get() = false

    /**
     * Edit mode takes precedence; next, when useExistingData is set or the service factory is
     * disabled, the tile opens content directly, and otherwise documents, books and issues each
     * get their own screen.
     */
    override fun bindView(context: Context, view: View, useExistingData: Boolean) {
        if (inEditMode) {
            publishItemSelection()
        } else if (useExistingData || !getAppContainer().serviceFactory.isEnabled()) {
            if (newspaper is MyLibraryBookItem) {
                if (PageController.routerFragmentOf(context) != null) {
                    val helper = readerHelper
                    if (helper != null) {
                        val bookItem = newspaper as MyLibraryBookItem
                        val activity = context as Activity
                        val routerFragment = PageController.currentRouterFragment(context)
                        val compositeDisposable = subscription
                        // The book fetch runs on the io scheduler, and its errors go through
                        // SingleOnErrorReturn with ResponseMapper before the result comes back on
                        // the main thread.
                        val bookRequest = helper.bookService.fetchBook(bookItem.book)
                        val request = SingleOnErrorReturn(bookRequest, ResponseMapper.INSTANCE, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // OpenBookAction receives the fetched book and RenewErrorHandler receives
                        // failures; both get the same helper, activity and router fragment.
                        val observer = ConsumerSingleObserver(
                            ConsumerAdapter(OpenBookAction(bookItem, helper, activity, routerFragment, compositeDisposable), 2),
                            ActionFunctionAdapter(RenewErrorHandler(helper, activity, routerFragment), 4)
                        )
                        request.subscribe(observer)
                        // Adding the observer to the tile's subscription container disposes it
                        // together with the tile's other subscriptions.
                        compositeDisposable.add(observer)
                    }
                }
            } else {

                val wrapper = PageController.activityOf(context)
                if (wrapper != null) {

                    // The issue intent is built and started only inside the callback that
                    // AccessChecker runs.
                    AccessChecker.checkAccess(wrapper, subscription, newspaper) {

                        getAppContainer().navigationController.getIssueIntent(newspaper as MyLibraryItem).also {
                            wrapper.startActivity(it)
                        }

                    }
                }
            }
        } else if (newspaper is MyLibraryDocumentItem) {
            // Only the cid, title (an empty string when null) and reading direction are filled in;
            // the remaining Document fields stay null.
            val document = Document(
                (newspaper as MyLibraryDocumentItem).cid,
                newspaper.title ?: "",
                null,
                (newspaper as MyLibraryDocumentItem).document.readingDirection,
                null,
                null,
                null
            )
            OpenNewspaperHelper.openDocument(context as IdleTimeoutActivity, document)
        } else if (newspaper is MyLibraryBookItem) {
            val extras = Bundle()
            // The book id is null when the item has no book, and the details screen is still
            // opened.
            extras.putString("book_id", (newspaper as MyLibraryBookItem).book?.cid)
            getAppContainer().navigationController.openBookDetails(PageController.routerFragmentOf(context), extras)
        } else {
            // Without a router fragment for this context the tap does nothing.
            PageController.routerFragmentOf(context)?.also { routerFragment ->
                getAppContainer().navigationController.openIssue(routerFragment, newspaper.cid, newspaper.serviceName, newspaper.issueDate)
            }
        }
    }

    fun isAutoDownloaded(): Boolean {
        // Auto-downloaded means an issue whose ready flag is set; documents and books are never
        // auto-downloaded here.
        return newspaper is MyLibraryItem && (newspaper as MyLibraryItem).ready
    }

    fun publishItemSelection() {
        val newspaper = newspaper
        if (newspaper is MyLibraryItem) {
            // bindView calls this only in edit mode, so the value comes down to the inverse of
            // hasSelection: false gives true (select), true gives false (deselect).
            val shouldSelect = !inEditMode || !hasSelection
            EventBus.post(ItemSelection(newspaper, shouldSelect))
        }
    }
}
