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
import app.bus.EventBus
import app.di.PremiumSkuValidator
import app.di.getAppContainer
import app.events.LibraryItemEvent
import app.handlers2.IdleTimeoutActivity
import app.images.UrlSource
import app.issue.Page
import app.issue.PageRect
import app.selection.ItemSelection
import app.thumbnails.RoundedThumbnail
import app.util.ImageSizeCalculator
import auth.ActionFunctionAdapter
import auth.ConsumerAdapter
import books.BooksRepository
import com.evsanor.dravino.android.core.analytics.customprofiles.ResponseMapper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.mylibrary.MyLibraryItem
import com.evsanor.dravino.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.dravino.android.core.mylibrary.document.MyLibraryDocumentItem
import com.evsanor.dravino.android.publications.model.Document
import ep.odyssey.PdfDocument
import glide.ThumbnailModel
import navigation.PageController
import pdf.source.PdfProvider
import pdf.thumbnail.PdfThumbnailModel

class LibraryItemViewModel(
    newspaper: IssueInfo,
    compositeDisposable: hq.a_2,
    baseUrl: String,
    imageSize: Int,
    imageHeight: Int,
    selectedItemsObservable: fq.p_2<*>,
    isInEditModeObservable: fq.p_2<*>
) : RoundedThumbnail(newspaper, compositeDisposable, baseUrl, imageSize, imageHeight, mode = NewspaperFilter.FilterMode.Downloaded) {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    private val readerHelper: OpenBookHelper? = null
    private val actionHandler: BooksRepository? = null

    val editModeSubject: cr.a_2<Boolean> = cr.a_2()
    val selectedItemsSubject = cr.b_2<LibraryItemEvent.ItemEventType>()

    var inEditMode = false

    var hasSelection = false
    val urlResolver = UrlBuilder()

    /**
     * Each subscription is registered with compositeDisposable. Edit-mode changes, selection
     * changes and LibraryItemEvent bus events each have their own handler.
     */
    init {
        compositeDisposable.b(isInEditModeObservable.p(ForwardingConsumerE(EditModeChangeHandler(this), 9)))
        compositeDisposable.b(selectedItemsObservable.p(SwitchingCallback(SelectionChangeHandler(this, newspaper), 8)))

        val eventsObservable = EventBus.observe(LibraryItemEvent::class.java)
        val tempDis = oq.k_2(eventsObservable, SwitchingPredicate(SearchSeeAllListener(this), 1))
            .p(br.a_2.c)
            .j(gq.a_2.a())
            .k(ForwardingConsumerB(CurrentItemSetter(this), 11))

        compositeDisposable.b(tempDis)
    }

    override fun resolveLink(): Any? {
        if (newspaper is MyLibraryDocumentItem) {
            val documentItem = newspaper as MyLibraryDocumentItem
            // A missing request URL becomes "" here. If splitUrl returns null, no thumbnail is
            // shown and super.resolveLink is not tried.
            val buf = documentItem.buildRequestUrl(documentItem.pageCount) ?: ""
            val parse = urlResolver.splitUrl(buf, UrlBuilder.UrlParameters(newspaper.cid, width = ImageSizeCalculator.widthFor(imageSize))) ?: return null
            return ThumbnailModel.create(parse.first, parse.second)
        }

        if (newspaper is MyLibraryBookItem) {
            val url = urlResolver.buildUrl((newspaper as MyLibraryBookItem).previewUrl, UrlBuilder.UrlParameters(width = ImageSizeCalculator.widthFor(imageSize)))
            // A preview URL that fails validation gives no thumbnail, without falling back to
            // super.resolveLink.
            return if (PremiumSkuValidator.isValid(url)) {
                UrlSource(url)
            } else {
                null
            }
        }

        if (newspaper is MyLibraryItem) {
            val item = newspaper as MyLibraryItem
            // A PDF thumbnail is used only when PDF is supported, requested and fully loaded. If
            // any check fails, or the provider is unavailable, this falls through to
            // super.resolveLink.
            if (PdfDocument.isPDFSupported() && item.isPdfRequested() && item.isFullyLoaded()) {

                val page = Page(1)
                page.setIssue(item)
                page.size = PageRect(0, 0, item.pageCount, item.sectionCount)
                val pdfDocument = PdfProvider(item, demoDocument = false)
                if (pdfDocument.isAvailable()) {
                    return PdfThumbnailModel(pdfDocument, page, uncropped = true)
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
     * Branch order matters. Sponsored outranks everything, and a ready book shows SampleBook
     * before the None branch can match. New appears only when the item is not sponsored, has no
     * pending state and is not ready.
     */
    override fun getBadgeType(): BadgeType {
        return when {
            (newspaper as? MyLibraryItem)?.isSponsored == true -> BadgeType.Sponsored

            isAutoDownloaded() && newspaper is MyLibraryBookItem -> BadgeType.SampleBook

            (newspaper as? MyLibraryItem)?.hasPendingState() == true || isAutoDownloaded() -> BadgeType.None
            else -> BadgeType.New
        }
    }

    override fun isSmartEnabled() = false

    override fun bindView(context: Context, view: View, useExistingData: Boolean) {
        // In edit mode a tap publishes a selection change instead of opening the item.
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
                        val bookRequest = helper.bookService.fetchBook(bookItem.book)
                        val request = sq.t_2(bookRequest, ResponseMapper.INSTANCE, null)
                            .D(br.a_2.c)
                            .u(gq.a_2.a())
                        // The observer pairs an open action with a renew error handler. It is
                        // subscribed first and then registered with compositeDisposable.
                        val observer = mq.g_2(
                            ConsumerAdapter(OpenBookAction(bookItem, helper, activity, routerFragment, compositeDisposable), 2),
                            ActionFunctionAdapter(RenewErrorHandler(helper, activity, routerFragment), 4)
                        )
                        request.c(observer)
                        compositeDisposable.b(observer)
                    }
                }
            } else {

                val wrapper = PageController.activityOf(context)
                if (wrapper != null) {

                    // The issue intent is built and started only inside the access-check callback.
                    AccessChecker.checkAccess(wrapper, subscription, newspaper) {

                        getAppContainer().navigationController.getIssueIntent(newspaper as MyLibraryItem).also {
                            wrapper.startActivity(it)
                        }

                    }
                }
            }
        } else if (newspaper is MyLibraryDocumentItem) {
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
            // book may be null, in which case a null "book_id" is stored.
            extras.putString("book_id", (newspaper as MyLibraryBookItem).book?.cid)
            getAppContainer().navigationController.openBookDetails(PageController.routerFragmentOf(context), extras)
        } else {
            PageController.routerFragmentOf(context)?.also { routerFragment ->
                getAppContainer().navigationController.openIssue(routerFragment, newspaper.cid, newspaper.serviceName, newspaper.issueDate)
            }
        }
    }

    fun isAutoDownloaded(): Boolean {
        return newspaper is MyLibraryItem && (newspaper as MyLibraryItem).ready
    }

    fun publishItemSelection() {
        // The local copy lets the is check smart-cast; the property itself cannot be smart-cast.
        val newspaper = newspaper
        if (newspaper is MyLibraryItem) {
            // This is reached from bindView only in edit mode, so shouldSelect equals
            // !hasSelection. A selected item is deselected, and an unselected one is selected.
            val shouldSelect = !inEditMode || !hasSelection
            EventBus.publish(ItemSelection(newspaper, shouldSelect))
        }
    }
}
