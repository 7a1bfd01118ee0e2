/*
 * Runs the order screen for one publication issue. It copies launch arguments into the view
 * model's order state, sends clicks and toggles to the view model as OrderAction values, and shows
 * the view model's state and event flows on the OK and follow buttons. orderHandlerHolder holds an
 * order handler only between onResume and onPause, and tryPlaceOrder, downloadIssue and orderIssue
 * all read it. Placing an order opens a fully loaded local library copy when there is one, and
 * otherwise queues an OrderTask that opens the issue when it finishes. Event-bus subscriptions
 * made while binding rebuild the list, preset parameters or set up the service again.
 */
package com.evsanor.dravino.android.ui

import app.handlers2.IdleTimeoutActivity as BaseActivity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding

import app.events.EventBus as RxBus


import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.evsanor.eldoradonewstimes.android.R
import app.config.AppConfig as AppConfiguration
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.publications.databinding.OrderBinding
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.dravino.android.view.CalendarView

import app.di.ServiceLocator

import display.DisplayHelper

import downloads.DownloadProgressCallback

import events.AccountUpdatedEvent
import app.events.CatalogUpdatedEvent
import events.ServiceUpdatedEvent

import app.fragments.BaseBindingFragment

import hotspot.HotspotManager as MirovikController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.books.open.LibraryItemWrapper as MyLibraryGroupItem
import issues.OrderIssueHandler
import issues.OrderTask
import issues.OrderTaskCallback

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import n8.HandlerHolder

import order.OrderTooltipPopup

import app.access.OrderState

import permissions.PermissionUtils

import com.evsanor.dravino.android.core.catalog.Publication2.PublicationType

import selection.OrderSelection

import app.config.AppSettings

import sync.syncCatalog

import toast.ToastUtils

import utils.AndroidVersionUtils

class PublicationOrderFragment : BaseBindingFragment<OrderBinding>() {

    /**
     * Builds the factory that creates OrderViewModel from the locator's service manager, catalog
     * repository and store service plus a new LatestIssuesRepository. viewModel is delegated
     * lazily to this lateinit factory, so reading viewModel before this runs throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ServiceLocator.getInstance()
        viewModelProvider = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = OrderViewModel(
                component.serviceManager, component.catalogRepository, component.storeService,
                app.catalog2.LatestIssuesRepository()
            ) as T
        }
        appComponent = component.appConfig
        // requireNonNull fails here, with this message, if the locator hands back a null
        // controller or null settings, so the failure does not surface later at first use.
        mirovikController = Objects.requireNonNull(
            component.mirovikController,
            "Cannot return null from a non-@Nullable component method"
        )
        settings = Objects.requireNonNull(
            component.appSettings,
            "Cannot return null from a non-@Nullable component method"
        )
    }

    private lateinit var settings: AppSettings
    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * Created in onBindingCreated. It is dismissed and scheduled again on each resume, dismissed
     * by touches on the gesture overlay, and set to null in onDestroy.
     */
    private var tooltipPopup: OrderTooltipPopup? = null

    /**
     * Looked up in bindViews. It is asked to recheck the opening issue on resume, after a download
     * starts and on each DownloadCallback status change. It stays null when the layout has no such
     * view.
     */
    private var downloadProgress: NewspaperDownloadProgress? = null

    /**
     * Set in setupViews. On tablets its list is hidden, and its listener turns date picks into
     * SelectDate actions.
     */
    private var calendarView: CalendarView? = null

    /**
     * True while the screen updates its own views, so the Java toggle listeners
     * (AutoRenewToggleListener, SupplementsToggleListener) pass on only the user's toggles. The
     * screen never sets its switches from code, so it stays false.
     */
    @JvmField
    var isUpdatingViews = false

    private var subscribeSwitch: SwitchCompat? = null
    private var includeSupplementsSwitch: SwitchCompat? = null
    private var subscribeSplitter: View? = null

    /**
     * Both are looked up in bindViews; the link sends ShowPaymentOptions when clicked.
     */
    private var paymentOptionsLoader: ProgressBar? = null
    private var seeAllPaymentOptions: TextView? = null

    private var okButton: MaterialButton? = null

    private var serviceSpinner: Spinner? = null

    /** The service option view picked last (its tag: the service's name); null while none is. */
    @JvmField
    var selectedOptionView: View? = null
    private var serviceSpinnerSplitter: View? = null

    /**
     * Built on first use from requireContext(), so it must not be read before the fragment is
     * attached. onBindingCreated sets its size before setupViews calls updateCoverWidth, which
     * reads its width.
     */
    val displayHelper: DisplayHelper by lazy { DisplayHelper(requireContext(), false) }

    /**
     * Set by setupViews to whether the root view's tag equals "tablet". It decides the root click
     * catcher, the calendar list visibility, the left margin and the phone-only app bar wiring.
     */
    @JvmField var isTablet = false
    private var firstLaunch = true
    private var isLoaded = false

    private var balanceCount = 0

    /**
     * Becomes true once downloadIssue has passed a download to the handler.
     */
    private var orderPlaced = false

    /**
     * Holds the current OrderIssueHandler. onResume stores a new OrderSessionListener here and
     * onPause releases it and sets null, so the holder is empty while the fragment is paused.
     */
    private val orderHandlerHolder = HandlerHolder()

    /**
     * Both maps are keyed by OrderState.Options.Key. An EnumMap keeps its entries in the enum's
     * declared order.
     */
    private val optionValues = EnumMap<OrderState.Options.Key, Any>(OrderState.Options.Key::class.java)
    private val optionDefaults = EnumMap<OrderState.Options.Key, Any>(OrderState.Options.Key::class.java)

    val viewModel: OrderViewModel by viewModels { viewModelProvider }
    private lateinit var viewModelProvider: ViewModelProvider.Factory

    private val downloadCallback = DownloadCallback(this)

    private lateinit var appComponent: AppConfiguration

    private lateinit var mirovikController: MirovikController

    /** The binding as a property; only valid while the view exists (see getBinding). */
    @get:JvmName("orderBinding")
    private val binding: OrderBinding get() = getBinding()

    /**
     * Supplies OrderBinding.inflate as the (inflater, parent, attachToParent) function that the
     * base class asks for.
     */
    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> OrderBinding {
        return OrderBinding::inflate
    }

    /**
     * After the handler is released and cleared, tryPlaceOrder and downloadIssue find no handler
     * and return without acting.
     */
    override fun onPause() {
        super.onPause()
        (orderHandlerHolder.handler as OrderIssueHandler).release()
        orderHandlerHolder.setHandler(null)
    }

    override fun onResume() {
        super.onResume()

        // A new listener is created on every resume because onPause released the previous one.
        orderHandlerHolder.setHandler(OrderSessionListener(this, requireActivity()))
        downloadProgress?.checkOpeningIssue()

        // A popup still showing is dismissed with its dismiss listener removed first, so the
        // listener does not react to this dismissal. The popup is then scheduled to show again
        // after one second.
        tooltipPopup?.let {
            it.popupWindow.setOnDismissListener(null)
            it.popupWindow.dismiss()
        }
        tooltipPopup?.showDelayed(1000L)
    }

    /**
     * Stops the archive's loading and dismisses the popup without its listener. Setting
     * tooltipPopup to null means the later resume, touch and destroy-view code skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.archive.cancel()
        tooltipPopup?.let {
            it.popupWindow.setOnDismissListener(null)
            it.popupWindow.dismiss()
        }
        tooltipPopup = null
    }

    /**
     * Removes the popup's showRunnable from the main handler so a show still queued there is
     * dropped, then stops archive loading.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tooltipPopup?.let {
            AndroidVersionUtils.getMainHandler().removeCallbacks(it.showRunnable)
        }
        viewModel.archive.cancel()
    }

    /**
     * Turns each issue update reported to the order handler into a Refresh action. The host
     * activity is cast to the idle-timeout base activity, so any other activity type makes
     * construction throw ClassCastException.
     */
    private class OrderSessionListener(
        private val owner: PublicationOrderFragment,
        activity: FragmentActivity
    ) : OrderIssueHandler(activity as BaseActivity) {
        override fun onIssueUpdated() {
            owner.dispatchAction(OrderAction.Refresh)
        }
    }

    /**
     * Runs with the new binding. Step by step, it creates the popup, starts collecting the view
     * model's flows, copies arguments into the order state and subscribes to bus events. It then
     * sets the display size and, after that, sets up the views.
     */
    override fun onBindingCreated(binding: OrderBinding) {
        with(binding as OrderBinding) {
            val activity = activity
            val tooltipView = LayoutInflater.from(activity).inflate(R.layout.tooltip_order, null)
            tooltipPopup = OrderTooltipPopup(activity, this@PublicationOrderFragment, tooltipView)

            val state = viewModel.state
            val stateOwner = viewLifecycleOwner
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to STARTED, so button updates never reach a stopped view. Being tied to
            // viewLifecycleOwner, it ends when the view is destroyed.
            stateOwner.lifecycleScope.launch {
                stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    state.collect { uiState ->
                        setOkButtonState(uiState.isOkButtonVisible, uiState.isOkButtonEnabled)
                    }
                }
            }

            val events = viewModel.events
            val eventsOwner = viewLifecycleOwner
            eventsOwner.lifecycleScope.launch {
                eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each Boolean from the events flow picks the follow button's label.
                    events.collect { isFollowing ->
                        setFollowButtonText(isFollowing)
                    }
                }
            }

            // Starts loading the archive's issue dates. The calendar's hasIssues reloads them if
            // they are still empty.
            viewModel.archive.loadData()

            // Missing arguments fall back to false, null or an empty service name.
            val reloadCatalog = args.getBoolean("reloadCatalog", false)
            val publicationId = args.getString("new_order_cid")
            args.getString("title")
            val isFavorite = args.getBoolean("favorites", false)
            val issueDate = args.getString("new_order_date")
            val forceDownload = args.getBoolean("forceDownload", false)
            val serviceName = args.getString("service_name", "")
            with(viewModel) {
                // When asked to reload, every library service from the repository syncs its
                // catalog before the order state is filled.
                if (reloadCatalog) {
                    for (libraryService in myLibraryServiceRepository.getList(false)) {
                        libraryService.syncCatalog(true)
                    }
                }
                // The named service is looked up first, and an active PressDisplay service then
                // replaces it.
                orderState.service = storage.getServiceByName(serviceName)
                val activeService = storage.getActiveService()
                // A PressDisplay active service takes precedence over the service named in the
                // arguments.
                if (activeService != null && activeService.isPressDisplay) {
                    orderState.service = activeService
                }
                orderState.issue.cid = publicationId
                orderState.isFavorite = isFavorite
                // Slashes and dashes are stripped, so yyyy-MM-dd and yyyy/MM/dd inputs both become
                // yyyyMMdd before parsing. A value that cannot be parsed is logged and stored as
                // IssueDateInfo(null). A missing argument leaves the issue date untouched.
                if (issueDate != null) {
                    val dateText = issueDate.replace("/", "").replace("-", "")
                    val issue: OrderSelection.Issue = orderState.issue
                    val format: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                    val date: Date? = try {
                        format.parse(dateText)
                    } catch (e: ParseException) {
                        timber.log.Timber.Forest.d(e)
                        null
                    }
                    issue.issueDate = IssueDateInfo(date)
                }
                orderState.forceDownload = forceDownload
                orderState.services = myLibraryServiceRepository.getList(false)
                // Runs once here, and again on every OrderSelection.ChangedEvent through the
                // subscription below.
                presetParams()
                // Issue dates load on the IO dispatcher in the view model's scope, so the work is
                // not cancelled when this view is destroyed.
                viewModelScope.launch(Dispatchers.IO) {
                    loadIssueDates()
                }
                // Each bus subscription is kept in the view model's compositeDisposable and
                // delivers on the main thread. An error only prints its stack trace, and under
                // RxJava rules it ends that subscription.
                compositeDisposable.add(
                    RxBus.instance.listen(CatalogUpdatedEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { assembleList() }, Consumer { it.printStackTrace() })
                )
                compositeDisposable.add(
                    RxBus.instance.listen(OrderSelection.ChangedEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { presetParams() }, Consumer { it.printStackTrace() })
                )
                // Service changes and account changes both run setupService.
                compositeDisposable.add(
                    RxBus.instance.listen(ServiceUpdatedEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { setupService() }, Consumer { it.printStackTrace() })
                )
                compositeDisposable.add(
                    RxBus.instance.listen(AccountUpdatedEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { setupService() }, Consumer { it.printStackTrace() })
                )
                assembleList()

                // Runs only when the view model has no catalog yet. Recent newspapers load on the
                // IO scheduler and are stored into catalog on the main thread, a Loading event is
                // posted, the service is set up and payment options load on IO. Because catalog is
                // filled asynchronously, binding again before that load finishes repeats this
                // block.
                if (catalog == null) {
                    val filter = NewspaperFilter(NewspaperFilter.FilterMode.Recently)
                    filter.publicationType = PublicationType.Newspaper
                    compositeDisposable.add(
                        catalogRepository.loadNewspapers(filter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { result -> catalog = result }, Consumer { it.printStackTrace() })
                    )
                    postEvent(OrderViewEvent.Loading)
                    setupService()
                    viewModelScope.launch(Dispatchers.IO) {
                        loadPaymentOptions()
                    }
                }
            }

            // Toolbar height
            val display = AndroidVersionUtils.getScreenSize(context)
            // Usable height is the screen height minus the status bar, then minus the theme's
            // action bar size in pixels. For example, a 2000 px screen with an 80 px status bar
            // and a 150 px action bar gives 1770 px.
            val width: Int = display.x
            val height: Int = display.y - AndroidVersionUtils.getStatusBarHeight(context)
            // If the context is null or the attribute does not resolve, tv.data stays 0 and no
            // action bar height is subtracted.
            val tv = TypedValue()
            context?.theme?.resolveAttribute(R.attr.actionBarSize, tv, true)
            displayHelper.setDisplaySize(
                width,
                height - TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    requireContext().resources.displayMetrics
                ),
                1
            )

            setupViews()
            // Phone layouts only: the masthead fades in as the app bar collapses.
            if (!isTablet) {
                orderThumbnail.setListener { orderThumbnailProgress?.visibility = View.GONE }
                val offsetBarTitle: Float =
                    resources.getDimension(R.dimen.publication_details_masthead_toolbar_offset)

                orderAppbar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    val titleHeight = layout.totalScrollRange + verticalOffset
                    // titleHeight is the scroll distance still left, because verticalOffset runs
                    // from 0 down to -totalScrollRange. Alpha rises linearly over the last
                    // offsetBarTitle pixels. For example, with offsetBarTitle at 100, a
                    // titleHeight of 25 gives alpha 0.75, full collapse (0) gives 1, and 100 or
                    // more gives 0.
                    toolbarMasthead.alpha =
                        if (titleHeight < offsetBarTitle) 1f - titleHeight / offsetBarTitle else 0f
                })
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The mirovik controller is started only after fine location has actually been granted in
        // this result.
        if (permissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            // isGranted checks the current grant state rather than reading grantResults.
            if (PermissionUtils.isGranted(requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                mirovikController.refreshStatus()
            }
        }
    }

    /**
     * Must run after the display size is set, because updateCoverWidth reads displayHelper.width.
     * bindViews runs first, so the click wiring is in place before the thumbnail and calendar
     * setup.
     */
    fun setupViews() {
        isTablet = binding.orderRoot.tag.equals("tablet")
        if (isTablet) {
            // An empty listener makes the tablet root clickable, so it consumes taps instead of
            // passing them to views behind it.
            binding.orderRoot.setOnClickListener { }
        }

        bindViews()
        with(binding) {
            val titleLayout = thumbnailTitleLayout
            val miroVikLogo = orderMiroVikLogo
            // The title layout and logo start INVISIBLE rather than GONE, so they keep their space
            // in the layout.
            orderThumbnail.revealView = titleLayout
            titleLayout?.visibility = View.INVISIBLE
            orderThumbnail.logoView = miroVikLogo
            miroVikLogo?.visibility = View.INVISIBLE
            orderThumbnail.setListener { orderThumbnailProgress?.visibility = View.GONE }
            // Tapping the cover opens the preview only on large screens.
            if (AndroidVersionUtils.isLargeScreen()) {
                orderThumbnail.setOnClickListener { dispatchAction(OrderAction.OpenPreview) }
            }
            // Any touch dismisses the popup. Returning false leaves the touch unconsumed, so views
            // underneath still receive it.
            orderGestureOverlayView?.setOnTouchListener { _, _ ->
                tooltipPopup?.popupWindow?.dismiss()
                false
            }
            updateCoverWidth()
        }
        val checkboxesButtonsLayout =
            binding.root.findViewById<ViewGroup>(R.id.order_checkboxes_buttons_layout)
        // Phones with large screens get a 16 dp left margin converted to pixels, e.g. 32 px at
        // density 2.
        if (!isTablet && AndroidVersionUtils.isLargeScreen()) {
            (checkboxesButtonsLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                (16 * AndroidVersionUtils.density).toInt()
        }

        val calendar = binding.root.findViewById<CalendarView>(R.id.calendarView)
        calendarView = calendar
        if (isTablet && calendar != null) {
            calendar.listView?.visibility = View.GONE
        }
        calendarView?.setListener(object : CalendarView.Listener {
            override fun onDateSelected(date: Date?) {
                dispatchAction(OrderAction.SelectDate(IssueDateInfo(date)))
            }

            override fun hasIssues(): Boolean {
                // Asked when the calendar knows no issue dates: they are loaded (again).
                if (viewModel.archive.dates.value.isEmpty()) {
                    viewModel.archive.loadData()
                }
                return viewModel.archive.dates.value.isNotEmpty()
            }

            // The downloaded check is keyed by the pair of the issue's service and cid.
            override fun isSelectedIssueDownloaded(): Boolean {
                return viewModel.run {
                    val service: Service = orderState.issue.service
                    val cid: String = orderState.issue.cid
                    newspaperStatusRepository().selectedIssueDownloadedForOrder(Pair(service, cid))
                }
            }
        })

        subscribeSwitch = binding.root.findViewById(R.id.order_cb_subscribe)
        includeSupplementsSwitch = binding.root.findViewById(R.id.order_cb_include_supplements)

        subscribeSplitter = binding.root.findViewById(R.id.order_cb_subscribe_splitter)

        serviceSpinner = binding.root.findViewById(R.id.service_spinner)
        serviceSpinnerSplitter = binding.root.findViewById(R.id.service_spinner_splitter)
    }

    /**
     * Acts only in the large-landscape layout, which has this scroll view. The cover is 470 dp
     * wide, capped at the screen width minus the scroll view's width and an 80 dp margin. For
     * example, at density 2 with a 1800 px screen and an 800 px scroll view, the cap is 1800 − 800
     * − 160 = 840, so the cover is 840 px instead of 940.
     */
    fun updateCoverWidth() {
        val b = binding
        val largeLandScrollView = b.orderRootScrollViewLargeLand
        if (largeLandScrollView != null) {
            val headerWidth =
                displayHelper.width - largeLandScrollView.layoutParams.width - 80 * AndroidVersionUtils.density
            var newCoverWidth =
                470 * AndroidVersionUtils.density
            if (newCoverWidth > headerWidth) newCoverWidth = headerWidth
            b.orderThumbnail.layoutParams.width = newCoverWidth.toInt()
            b.orderThumbnail.requestLayout()
        }
    }

    /**
     * Most clicks, toggles and callbacks on this screen reach the view model only through this
     * method.
     */
    fun dispatchAction(action: OrderAction) {
        viewModel.onAction(action)
    }

    /**
     * Acts only when the issue has a parsed date, a newspaper is selected, the cid is not empty
     * and a handler is present; otherwise it returns without doing anything.
     */
    fun tryPlaceOrder() {
        val orderState = viewModel.orderState
        val issue = orderState.issue
        val issueDate = issue.issueDate
        if (issueDate != null && issueDate.date != null && orderState.mSelectedNewspaper != null) {
            if (issue.cid.isNotEmpty()) {
                if (orderHandlerHolder.handler as OrderIssueHandler? == null) {
                    return
                }
                orderState.orderType = 3
                orderIssue(
                    orderState.mSelectedNewspaper,
                    orderState.issue.issueDate.date,
                    orderState.issue.service
                )
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1024 is handled, and it becomes PaymentMethodUpdated; every other code
        // is ignored.
        if (resultCode == 1024) {
            dispatchAction(OrderAction.PaymentMethodUpdated)
        }
    }

    /**
     * Has the same preconditions as tryPlaceOrder. The download-progress view calls it with
     * priority 0 and the defaults: ads excluded, audio off.
     */
    fun downloadIssue(
        priority: Int,
        excludeAds: Boolean = true,
        includeAudio: Boolean = false
    ) {
        val orderState = viewModel.orderState
        if (orderState.mSelectedNewspaper != null) {
            if (orderState.issue.cid.isNotEmpty()) {
                val issue = orderState.issue
                val issueDate = issue.issueDate
                if (issueDate != null) {
                    val date = issueDate.date
                    if (date != null) {
                        // Returns quietly while paused, since onPause cleared the holder.
                        val handler = orderHandlerHolder.handler as OrderIssueHandler? ?: return
                        handler.downloadIssue(
                            orderState.mSelectedNewspaper,
                            date,
                            issue.service,
                            priority,
                            excludeAds,
                            issue.includeSupplements,
                            includeAudio
                        )
                        // After handing off the download, it rechecks the progress view, hides the
                        // progress action and marks the order as placed.
                        downloadProgress?.checkOpeningIssue()
                        dispatchAction(OrderAction.ProgressVisibility(false))
                        orderPlaced = true
                        ToastUtils.show(binding.tvBalance)
                    }
                }
            }
        }
    }

    /**
     * Expects a current handler, because the cast below is non-null. A null issueDate skips the
     * library lookup and always queues an order task.
     */
    fun orderIssue(
        catalogIssue: Newspaper,
        issueDate: Date?,
        service: Service?
    ) {
        val handler = orderHandlerHolder.handler as OrderIssueHandler
        val myLibraryItem = if (issueDate == null) {
            null
        } else {
            ServiceLocator.getInstance().storeService.findIssue(catalogIssue.cid, issueDate)
        }
        // An existing library copy is opened only if it is stored locally (nonzero serialId), not
        // deleted, and fully loaded (an item being deleted has already left the library list). In
        // every other case, including a null date, an order task is queued instead.
        if (myLibraryItem != null && myLibraryItem.serialId != 0L && !myLibraryItem.deleted &&
            myLibraryItem.isFullyLoaded()
        ) {
            handler.openIssue(myLibraryItem.title, myLibraryItem.cid, myLibraryItem.issueDate, service)
        } else {
            // Builds a task with one silent request. The task opens the issue itself when done and
            // reports to a callback that carries the handler, issue, date and service. The service
            // is looked up again by its name.
            val info = NewspaperInfo()
            info.cid = catalogIssue.cid
            info.issueDate = issueDate
            info.serviceName = service?.name
            info.title = catalogIssue.title
            val request = OrderTask.Request(info)
            request.silent = true
            val orderTask = OrderTask(ServiceLocator.getInstance().createReaderNavigator(handler.activity))
            orderTask.cid = catalogIssue.cid
            orderTask.addRequest(request)
            orderTask.issueDate = info.issueDate
            orderTask.service = ServiceLocator.getInstance().serviceManager.getServiceByName(info.serviceName)
            orderTask.autoOpen = true
            orderTask.callback = OrderTaskCallback(handler, catalogIssue, issueDate, service)
            orderTask.execute()
        }
    }

    /**
     * Sends download status changes to the screen: it hides the progress action and rechecks the
     * opening issue. The library item comes from the progress view and is null when that view is
     * missing.
     */
    private class DownloadCallback(private val owner: PublicationOrderFragment) : DownloadProgressCallback {
        override fun onStatusChanged() {
            owner.dispatchAction(OrderAction.ProgressVisibility(false))
            owner.downloadProgress?.checkOpeningIssue()
        }

        override fun getMyLibraryGroupItem(): MyLibraryGroupItem? {
            return owner.downloadProgress?.getMyLibraryGroupItem()
        }
    }

    /**
     * GONE frees the button's layout space. Both calls do nothing when the layout has no OK
     * button.
     */
    fun setOkButtonState(visible: Boolean, enabled: Boolean) {
        okButton?.visibility = if (visible) View.VISIBLE else View.GONE
        okButton?.isEnabled = enabled
    }

    fun setFollowButtonText(isFollowable: Boolean) {
        binding.orderscreenFollowButton.setText(if (isFollowable) R.string.following else R.string.follow)
    }

    /**
     * The tag is replaced only when one is given, so passing null keeps the previous tag.
     */
    fun setOkButtonText(text: String, tag: String?) {
        okButton?.text = text
        tag?.let { okButton?.tag = it }
    }

    /**
     * Wires the toolbar and order controls and looks up the OK button, download progress and
     * payment-option views. setupViews calls it before reading those fields.
     */
    fun bindViews() {
        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            toolbar.setNavigationOnClickListener {
                this@PublicationOrderFragment.requireActivity().onBackPressed()
            }
            // The toolbar listen button and the checkboxes listen button both send the same Listen
            // action, and either may be missing.
            toolbarListen?.setOnClickListener { dispatchAction(OrderAction.Listen) }
            root.findViewById<ImageButton>(R.id.checkboxes_listen)?.setOnClickListener {
                dispatchAction(OrderAction.Listen)
            }
            orderscreenFollowButton.setOnClickListener { dispatchAction(OrderAction.Follow) }
            okButton =
                root.findViewById(R.id.order_btn_ok)
            downloadProgress =
                root.findViewById(R.id.order_download_progress)
            okButton?.contentDescription = getString(R.string.order_open_desc)
            seeAllPaymentOptions = root.findViewById(R.id.see_all_payment_options)
            paymentOptionsLoader = root.findViewById(R.id.payment_options_loader)

            okButton?.setOnClickListener { tryPlaceOrder() }

            seeAllPaymentOptions?.setOnClickListener { dispatchAction(OrderAction.ShowPaymentOptions) }

            downloadProgress?.setOnClickListener { downloadIssue(0) }

            subscribeSwitch = root.findViewById(R.id.order_cb_subscribe)
            // The checked-change listeners fire on every change, including changes made from code,
            // and pass each new state as Subscribe or IncludeSupplements.
            subscribeSwitch?.setOnCheckedChangeListener { _, isChecked ->
                dispatchAction(OrderAction.Subscribe(isChecked))
            }
            includeSupplementsSwitch = root.findViewById(R.id.order_cb_include_supplements)
            includeSupplementsSwitch?.setOnCheckedChangeListener { _, isChecked ->
                dispatchAction(OrderAction.IncludeSupplements(isChecked))
            }
        }
    }

    companion object {
        /** The empty flag set the screen's click handlers read. */
        const val NO_FLAGS = 0
    }
}
