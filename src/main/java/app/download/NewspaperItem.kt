/*
 * Wraps one IssueInfo as a list item that subclasses draw through bindView. It picks a badge,
 * formats the issue date, and resolves a thumbnail source for Glide. It also builds a
 * DownloadStateTracker whose callback opens, downloads or cancels the item depending on the
 * reported status. Book opening goes through getDownloadManager, which returns null unless a
 * subclass overrides it. The app-wide smart flag is read once, at construction.
 */
package app.download

import app.session.AppSession
import imaging.ImageSizeCalculator
import app.di.getExistingInstance as getAppContainer
import app.access.IssueInfo
import app.access.Period2
import app.access.UrlBuilder
import app.books.open.IssueOpenController
import app.books.open.OpenBookHelper
import app.books.open.OpenNewspaperHelper
import app.handlers2.IdleTimeoutActivity
import books.BooksRepository
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter.FilterMode
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.publications.model.Document
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import glide.ThumbnailModel
import navigation.PageController
import social.gift.Bootstrap
import wg.ArticleItem as MyLibraryBookItem
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Item that represents a publication
 */
abstract class NewspaperItem(
    @JvmField
    var newspaper: IssueInfo,
    val subscription: io.reactivex.disposables.CompositeDisposable,
    val baseUrl: String,
    val imageSize: Int,
    val extraFlags: Int,
    val filterMode: FilterMode,
) {
    /**
     * The same builder serves both URL branches of resolveLink: the preview URL and the base URL
     * split.
     */
    private val urlBuilder: UrlBuilder = UrlBuilder()
    /**
     * Captured in init from the app configuration, so later configuration changes are not seen by
     * an existing item.
     */
    val smartEnabled: Boolean
    /**
     * Evaluated on first access only, so if newspaper is reassigned after that, title keeps the
     * old value; a null title becomes an empty string.
     */
    private val lazyTitle = lazy { newspaper.title ?: "" }
    /**
     * Like lazyTitle, this is fixed by whichever newspaper is assigned when isSmartEnabled is
     * first read.
     */
    private val lazyEnableSmart = lazy { newspaper.enableSmart }

    /**
     * The base getBadgeType returns only None, Free, SampleIssue or Sponsored; it never produces
     * SampleBook or New.
     */
    enum class BadgeType { None, Free, SampleIssue, SampleBook, Sponsored, New }

    init {
        val appConfiguration = getAppContainer().appConfiguration
        smartEnabled = appConfiguration.features.smartEnabled
    }

    /**
     * Subclasses render the item into the given view, with isSelected passed through from the
     * caller.
     */
    abstract fun bindView(context: Context, view: View, isSelected: Boolean)

    /**
     * Hook for subclasses; the default returns the same bitmap unchanged.
     */
    open fun processBitmap(bitmap: Bitmap): Bitmap {
        return bitmap
    }

    /**
     * The checks run in order, so the first match wins: a free issue whose cid is listed in
     * sampleIssueIds still gets SampleIssue. Free needs four things at once: the issue is free,
     * smart is enabled, the location is not blocked, and the subscription is not cancelled.
     */
    open fun getBadgeType(): BadgeType {
        val service = getAppContainer().service
        // Location counts as blocked only when the service is location-encrypted and its current
        // status is unavailable.
        val locationBlocked = service.locationEncrypted && service.currentStatus.isUnavailable
        val ps = AppSession.currentService()
        // This treats the subscription as active (false) when there is no current service, no
        // subscription resource, or no data in it.
        val cancelledSubscription = ps?.let {
            getAppContainer().remoteDataSource.getSubscriptionResource(
                it,
            )?.data?.isCancelled
        } ?: false

        return when {
            getAppContainer().appConfiguration.features.sampleIssueIds.contains(newspaper.cid) -> BadgeType.SampleIssue
            newspaper.isFree && smartEnabled && !locationBlocked && !cancelledSubscription -> BadgeType.Free
            newspaper.isSponsored -> BadgeType.Sponsored
            else -> BadgeType.None
        }
    }

    /**
     * Format issue date of the newspaper
     */
    fun formatIssueDate(context: Context): String {
        // A missing issue date gives an empty string. Irregular and monthly schedules show only
        // the month name and year. All other schedules use the localized pattern from the
        // date_format_1 resource.
        return newspaper.issueDate?.let { issueDate ->
            if (Newspaper.parseSchedule(newspaper.schedule) == Period2.Irregular || Newspaper.parseSchedule(newspaper.schedule) == Period2.Monthly) {
                SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            } else {
                SimpleDateFormat(
                    context.getString(R.string.date_format_1),
                    Locale.getDefault(),
                )
            }.format(issueDate)
        } ?: ""
    }

    fun getAuthor(): String {
        // The local val lets Kotlin smart-cast the mutable newspaper field. Only a Book, or a
        // MyLibraryBookItem that holds a book, yields an author; anything else yields an empty
        // string.
        return when (val item = newspaper) {
            is Book -> item.authorName
            is MyLibraryBookItem -> item.book?.authorName ?: ""
            else -> ""
        }
    }

    /**
     * Default is no provider; createMenu passes this value into the tracker.
     */
    open fun getActionProvider(): BooksRepository? = null

    /**
     * With this default of null, the book-opening branches in createMenu do nothing.
     */
    open fun getDownloadManager(): OpenBookHelper? = null

    /**
     * Resolve remote URL for this item
     */
    open fun resolveLink(): Any? {
        // Tries the sources in priority order: a preview URL becomes a GlideUrl, a Document
        // publication uses the gift thumbnail, and anything else is built from baseUrl. The return
        // type is Any? because the result can be a GlideUrl, a ThumbnailModel or null.
        val previewUrl = newspaper.previewUrl
        if (previewUrl != null) {
            // Only the image size parameter is set for the preview URL.
            val resultUrl = urlBuilder.buildUrl(
                previewUrl,
                UrlBuilder.UrlParameters(
                    null, null, null, null, null, null, ImageSizeCalculator.calculate(imageSize), null, null,
                ),
            )
            return com.bumptech.glide.load.model.GlideUrl(resultUrl)
        } else if (newspaper is Newspaper && (newspaper as Newspaper).publicationType == Newspaper.PublicationType.Document) {
            // The thumbnail URL is the gift URL followed by the thumbnailId, and the cid is passed
            // as a query string.
            val url = Bootstrap.current().value?.giftUrl
            return ThumbnailModel.create(
                "%s%s".format(url, (newspaper as Newspaper).thumbnailId),
                "?${newspaper.cid}",
            )
        } else {
            // The parent issue is used for the thumbnail unless only the latest issue dates are listed
            val parent = (newspaper as? Newspaper)?.parent?.takeUnless { filterMode == FilterMode.LatestIssueDates }
            // Falls back to the item itself when there is no parent or when the filter lists only
            // the latest issue dates.
            val related = parent ?: newspaper
            val urlParams = UrlBuilder.UrlParameters(
                related.cid,
                1,
                related.issueDate,
                null,
                related.issueVersion,
                related.expungeVersion,
                ImageSizeCalculator.calculate(imageSize),
                null,
                null,
            )
            // Returns no thumbnail when baseUrl cannot be split with these parameters; otherwise
            // the two parts of the pair build the model.
            val result = urlBuilder.splitUrl(baseUrl, urlParams) ?: return null
            return ThumbnailModel.create(result.first, result.second)
        }
    }

    /**
     * The callback receives the activity and the current download state, and its action is chosen
     * by the state's status.
     */
    open fun createMenu(): DownloadStateTracker {

        return DownloadStateTracker(newspaper, subscription, getActionProvider()) { activity, _, state ->
            when (state.status) {
                // If the state carries no item, nothing is started.
                NewspaperDownloadProgress.Status.Downloading ->
                    state.item?.startDownload()
                NewspaperDownloadProgress.Status.Cloud -> {
                    val document = state.item
                    // A complete downloaded document opens the book. A partial document has its
                    // download cancelled, and a missing document does nothing.
                    if (document != null && !document.isPartial) {
                        // The router fragment only gates opening; without one, no book is opened.
                        val fragment = PageController.findRouterFragment(activity)
                        // Items that are neither a Book nor a MyLibraryBookItem fall through with
                        // no action in this state.
                        when (val item = newspaper) {
                            is Book -> {
                                if (fragment != null) {
                                    getDownloadManager()?.openBookFromList(
                                        item,
                                        activity,
                                        PageController.getPageFor(activity),
                                        subscription,
                                    )
                                }
                            }

                            is MyLibraryBookItem -> {
                                val book = item.book
                                if (fragment != null && book != null) {
                                    getDownloadManager()?.openBookFromList(
                                        book,
                                        activity,
                                        PageController.getPageFor(activity),
                                        subscription,
                                    )
                                }
                            }
                        }
                    } else {
                        document?.cancelDownload()
                    }
                }
                else -> {
                    // For every other status, a Document publication is opened through its
                    // document. If it has none, one is built from its cid, its title and a reading
                    // direction of RTL or LTR.
                    if (newspaper is Newspaper && (newspaper as Newspaper).publicationType == Newspaper.PublicationType.Document) {
                        // Open a document
                        val publication = newspaper as Newspaper

                        val document = publication.document ?: Document(
                            publication.cid,
                            publication.title ?: "",
                            null,
                            if (publication.isRightToLeft) "RTL" else "LTR",
                            null,
                            null,
                            null,
                        )
                        // This is looked up or created through the helper so the same document is
                        // reused, and it is then marked inactive.
                        OpenNewspaperHelper.findOrCreateDocument(document)
                            .setActive(false)
                    } else {
                        val fragment = PageController.findRouterFragment(activity)
                        when (val item = newspaper) {
                            is Book -> {
                                if (fragment != null) {
                                    getDownloadManager()?.openBookFromList(
                                        item,
                                        activity,
                                        PageController.getPageFor(activity),
                                        subscription,
                                    )
                                }
                            }

                            is MyLibraryBookItem -> {
                                val book = item.book
                                if (fragment != null && book != null) {
                                    getDownloadManager()?.openBookFromList(
                                        book,
                                        activity,
                                        PageController.getPageFor(activity),
                                        subscription,
                                    )
                                }
                            }

                            else -> {
                                // A plain issue is described by cid, date, service and parsed
                                // schedule, then handed to the open request.
                                val newspaperInfo = NewspaperInfo().apply {
                                    cid = newspaper.cid
                                    issueDate = newspaper.issueDate
                                    serviceName = newspaper.serviceName
                                    scheduleType = Newspaper.parseSchedule(newspaper.schedule)
                                }

                                // The activity must be an IdleTimeoutActivity; the unchecked cast
                                // throws otherwise.
                                OpenNewspaperHelper.openNewspaperRequest(
                                    activity as IdleTimeoutActivity,
                                    IssueOpenController.OpenOptions(newspaperInfo),
                                    null,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A single shared formatter for eight-digit year-month-day strings; the US locale keeps
         * the digits the same whatever the device locale is.
         */
        val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    }

    val title: String
        get() = lazyTitle.value

    /**
     * This is the item's own flag, read lazily, and it is separate from the app-wide smartEnabled;
     * subclasses may override it.
     */
    open val isSmartEnabled: Boolean
        get() = lazyEnableSmart.value
}
