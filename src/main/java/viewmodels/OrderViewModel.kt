package viewmodels

import app.books.open.LibraryItemWrapper
import app.di.AppContainer
import app.fragments.BaseController
import app.handlers2.IdleTimeoutActivity
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import issues.OrderTask
import lanlerix.IxnoTorManager
import orders.OrderManager
import orders.OrderRepository
import timber.log.Timber
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * State of the OEM order screen (eldavel.AccountFragment): one title ([newspaper]) and the order
 * being made of one of its issues ([order]). The screen sets both, then watches the subjects
 * below; every action ends in [updateOrder], which pushes the new state out.
 */
class OrderViewModel(val repository: OrderRepository) {

    lateinit var newspaper: Publication2
    lateinit var order: OrderManager.Order

    /** Cover size of the thumbnail, in pixels. */
    var thumbnailWidth: Int = 0
    var thumbnailHeight: Int = 0

    /** Whether the title can be listened to (the toolbar's listen button shows). */
    val loadingFlag: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** Whether the issue calendar shows. */
    val enabledFlag: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    /** Whether the title is subscribed (the subscribe switch). */
    val updateFlag: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** Whether work is in progress (the progress dialog shows). */
    val visibleFlag: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** Whether the order button can be pressed. */
    val buttonFlag: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** The library copy of the selected issue, once there is one. */
    val groupItem: BehaviorSubject<LibraryItemWrapper> = BehaviorSubject.create()
    /** Each value asks the download view to read its issue again. */
    val refreshFlag: PublishSubject<Unit> = PublishSubject.create()
    /** The download state of the selected issue. */
    val downloadProgress: BehaviorSubject<NewspaperDownloadProgress.DownloadState> =
        BehaviorSubject.createDefault(NewspaperDownloadProgress.DownloadState.None)
    /** Emits once the order is placed: the screen closes. */
    val searchQuery: PublishSubject<Unit> = PublishSubject.create()
    /** An issue date picked for the order. */
    val dateSelected: PublishSubject<Date> = PublishSubject.create()
    /** The download state last shown; cleared while the screen is paused, read again on bind. */
    val downloadState = AtomicReference<NewspaperDownloadProgress.DownloadState?>()

    /** The title's issue dates on the order's service, as loadIssues last read them (the calendar's days). */
    @Volatile
    var issueDates: List<IssueDateInfo> = emptyList()

    private var loading = false
    private var activity: WeakReference<IdleTimeoutActivity>? = null

    /** Ties the view model to the screen's activity (the order runs through it). */
    fun bind(base: IdleTimeoutActivity) {
        activity = WeakReference(base)
        updateDownloadState()
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        visibleFlag.onNext(isLoading)
        updateButton()
    }

    private fun selectedDate(): Date? = if (::order.isInitialized) order.issueDateInfo?.date else null

    /** The button can be pressed once an order with a title and a date is set up and no work runs. */
    private fun updateButton() {
        buttonFlag.onNext(!loading && ::order.isInitialized && !order.cid.isNullOrEmpty() && selectedDate() != null)
    }

    /** Pushes the order's state: subscribed, button, download state. */
    fun updateOrder() {
        updateFlag.onNext(order.isSubscribed)
        updateButton()
        updateDownloadState()
    }

    /** Shows the calendar on the title's issue date when the order has none picked yet. */
    fun updateCalendar() {
        if (selectedDate() == null) {
            newspaper.issueDate?.let { order.issueDateInfo = IssueDateInfo(it).apply { cid = order.cid } }
        }
        updateButton()
    }

    /**
     * Reads the library copy of the selected issue: Ready when fully loaded, Downloading while it
     * loads, Cloud otherwise; None without a date.
     */
    fun updateDownloadState() {
        if (!::order.isInitialized) {
            return
        }
        val cid = order.cid
        val date = selectedDate()
        val issue = if (cid.isNullOrEmpty() || date == null) null else repository.findIssue(cid, date)
        val state = when {
            cid.isNullOrEmpty() || date == null -> NewspaperDownloadProgress.DownloadState.None
            issue == null -> NewspaperDownloadProgress.DownloadState.Cloud
            issue.isDownloading() -> NewspaperDownloadProgress.DownloadState.Downloading
            issue.isFullyLoaded() -> NewspaperDownloadProgress.DownloadState.Ready
            else -> NewspaperDownloadProgress.DownloadState.Cloud
        }
        downloadState.set(state)
        if (issue != null) {
            groupItem.onNext(LibraryItemWrapper(issue))
        }
        downloadProgress.onNext(state)
        refreshFlag.onNext(Unit)
    }

    /**
     * Loads the title's issue dates on [service] (blocking: call it off the main thread). Without
     * a date picked, or with one the title does not have, the latest date is picked.
     */
    fun loadIssues(service: Service): List<IssueDateInfo> {
        val cid = order.cid
        if (cid.isNullOrEmpty()) {
            return emptyList()
        }
        // A failed load (e.g. offline) keeps the dates known so far; the screen's chain has no error handler.
        val dates = try {
            repository.getIssueDates(service, cid)
        } catch (e: Exception) {
            Timber.Forest.d(e)
            return issueDates
        }
        issueDates = dates
        val picked = selectedDate()
        if (picked == null || dates.none { it.date == picked }) {
            dates.mapNotNull { it.date }.maxOrNull()?.let { latest ->
                order.issueDateInfo = IssueDateInfo(latest).apply { this.cid = cid }
            }
        }
        return dates
    }

    /** Opens the listen screen (the issue's article list) of the selected issue. */
    fun openRadio(fragment: BaseController) {
        val date = selectedDate() ?: return
        val args = IdleTimeoutActivity.createArticleListArgs(
            newspaper.title,
            order.cid,
            SimpleDateFormat("yyyyMMdd", Locale.US).format(date),
            order.service.name,
            false
        )
        IdleTimeoutActivity.showArticleList(fragment.routerFragment, args, -1)
    }

    /**
     * Subscribes the title for auto-delivery on the order's service, or cancels its subscription.
     * A value equal to the current state (the switch set from [updateFlag]) does nothing.
     */
    fun setSubscribe(subscribe: Boolean) {
        val cid = order.cid
        if (subscribe == order.isSubscribed || cid.isNullOrEmpty()) {
            return
        }
        setLoading(true)
        IxnoTorManager.refreshSubscriptions(cid, false, subscribe, false, order.service, object : IxnoTorManager.RefreshCallback {
            override fun onSuccess() {
                order.isSubscribed = subscribe
                setLoading(false)
                updateOrder()
            }

            override fun onError(message: String?) {
                // The switch goes back to the stored state.
                setLoading(false)
                updateOrder()
            }
        })
    }

    /** Orders the selected issue; it opens once loaded, and the screen closes. */
    fun onAdd() {
        if (placeOrder(true)) {
            searchQuery.onNext(Unit)
        }
    }

    /** Downloads the selected issue without opening it. */
    fun onDownloadClick() {
        if (placeOrder(false)) {
            downloadState.set(NewspaperDownloadProgress.DownloadState.Downloading)
            downloadProgress.onNext(NewspaperDownloadProgress.DownloadState.Downloading)
        }
    }

    /** Picks [date] for the order. */
    fun selectDate(date: Date, base: IdleTimeoutActivity?) {
        base?.let { activity = WeakReference(it) }
        order.issueDateInfo = IssueDateInfo(date).apply { cid = order.cid }
        updateOrder()
    }

    /** Queues the order of the selected issue; false when no issue or no activity is at hand. */
    private fun placeOrder(autoOpen: Boolean): Boolean {
        val cid = order.cid
        val date = selectedDate()
        val base = activity?.get()
        if (cid.isNullOrEmpty() || date == null || base == null || loading) {
            return false
        }
        val info = NewspaperInfo()
        info.cid = cid
        info.issueDate = date
        info.serviceName = order.service.name
        info.title = newspaper.title
        val task = OrderTask(AppContainer.getInstance().createReaderNavigator(base))
        task.cid = cid
        task.issueDate = date
        task.service = order.service
        task.autoOpen = autoOpen
        task.addRequest(OrderTask.Request(info))
        task.execute()
        return true
    }
}
