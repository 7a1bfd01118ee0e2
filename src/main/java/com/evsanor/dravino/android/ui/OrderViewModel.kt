package com.evsanor.dravino.android.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog2.LatestIssuesRepository
import app.issue2.MyLibrary
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.ServiceManager
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rf.CatalogRepository
import selection.OrderSelection

/**
 * State of the order screen (PublicationOrderFragment): which publication, issue date and service
 * are selected (orderState), the issue dates of the publication (archive), the order button
 * (state) and whether the publication is followed (events).
 */
class OrderViewModel(
    val storage: ServiceManager,
    val catalogRepository: CatalogRepository,
    val library: MyLibrary,
    val latestIssuesRepository: LatestIssuesRepository
) : ViewModel() {

    /** What the order button shows. */
    data class OrderUiState(
        val isOkButtonVisible: Boolean = false,
        val isOkButtonEnabled: Boolean = false,
        val isProgressVisible: Boolean = false
    )

    /** The services an order can go through. */
    class ServiceList(private val services: ServiceManager) {
        /** Only the services with their offline flag set when enabledOnly, else all of them. */
        fun getList(enabledOnly: Boolean): List<Service> =
            if (enabledOnly) services.getEnabled() else services.getAll()
    }

    /** Whether an issue is already in the library, downloaded. */
    inner class NewspaperStatus {
        /**
         * True when the library holds the selected date's issue of the pair's cid fully loaded,
         * from the pair's service when one is given.
         */
        fun selectedIssueDownloadedForOrder(serviceAndCid: Pair<Service?, String?>): Boolean {
            val cid = serviceAndCid.second ?: return false
            val date = orderState.issue.issueDate?.date ?: return false
            val issue = library.findByIssuePrefixAndDate(cid, date) ?: return false
            val service = serviceAndCid.first
            return issue.isFullyLoaded() && (service == null || service.name == issue.getServiceName())
        }
    }

    /** The issue dates of the selected publication, loaded off the main thread. */
    inner class Archive {
        private var job: Job? = null
        val dates = MutableStateFlow<List<IssueDateInfo>>(emptyList())

        /** Starts loading the dates; a load still running is replaced. */
        fun loadData() {
            cancel()
            job = viewModelScope.launch(Dispatchers.IO) { loadIssueDates() }
        }

        fun cancel() {
            job?.cancel()
            job = null
        }
    }

    val orderState = OrderSelection()
    val compositeDisposable = CompositeDisposable()
    val myLibraryServiceRepository = ServiceList(storage)
    val archive = Archive()

    /** The publications of the catalog; null until the first catalog load has finished. */
    var catalog: List<Publication2>? = null

    private val uiState = MutableStateFlow(OrderUiState())
    val state: StateFlow<OrderUiState> = uiState

    private val followState = MutableStateFlow(false)
    /** Whether the selected publication is followed; every change is one value. */
    val events: Flow<Boolean> = followState

    private val viewEventFlow = MutableSharedFlow<OrderViewEvent>(extraBufferCapacity = 16)
    val viewEvents: SharedFlow<OrderViewEvent> = viewEventFlow

    fun postEvent(event: OrderViewEvent) {
        viewEventFlow.tryEmit(event)
    }

    fun newspaperStatusRepository(): NewspaperStatus = NewspaperStatus()

    /**
     * Fills the selection from the catalog: the publication of the issue's cid on the order's
     * service (or any service that has it) and its follow state.
     */
    fun presetParams() {
        val issue = orderState.issue
        if (issue.service == null) {
            issue.service = orderState.service ?: storage.getActiveService()
        }
        val cid = issue.cid
        if (!cid.isNullOrEmpty()) {
            var publication = catalogRepository.findNewspaper(issue.service, cid)
            if (publication == null) {
                publication = orderState.services.asSequence()
                    .mapNotNull { catalogRepository.findNewspaper(it, cid) }
                    .firstOrNull()
            }
            if (publication != null) {
                orderState.mSelectedNewspaper = publication
                orderState.isFavorite = orderState.isFavorite || publication.isFavorite
            }
        }
        followState.value = orderState.isFavorite
        updateState()
    }

    /**
     * Loads the issue dates of the selected publication on its service (blocking: call it off the
     * main thread). Without a date selected yet, the latest one is selected.
     */
    fun loadIssueDates() {
        val issue = orderState.issue
        val service = issue.service ?: orderState.service ?: return
        val cid = issue.cid
        if (cid.isNullOrEmpty()) {
            return
        }
        try {
            val dates = latestIssuesRepository.getIssueDates(service, cid)
            if (orderState.issue !== issue || issue.cid != cid ||
                (issue.service ?: orderState.service)?.name != service.name
            ) {
                return
            }
            archive.dates.value = dates
            if (issue.issueDate?.date == null) {
                dates.mapNotNull { it.date }.maxOrNull()?.let { issue.issueDate = IssueDateInfo(it) }
            }
        } catch (e: Exception) {
            timber.log.Timber.Forest.d(e)
            postEvent(OrderViewEvent.Error(e))
        }
        updateState()
    }

    /** Rebuilds the services list: the services whose catalog holds the selected publication. */
    fun assembleList() {
        val all = myLibraryServiceRepository.getList(false)
        val cid = orderState.issue.cid
        val withPublication = if (cid.isNullOrEmpty()) all
        else all.filter { catalogRepository.findNewspaper(it, cid) != null }
        orderState.services = if (withPublication.isEmpty()) all else withPublication
        updateState()
    }

    /**
     * Picks the service the order goes through: the order's service when it offers the
     * publication, else the first one that does.
     */
    fun setupService() {
        val services = orderState.services
        val wanted = orderState.service
        val selected = when {
            wanted != null && services.contains(wanted) -> wanted
            services.isNotEmpty() -> services[0]
            else -> wanted ?: storage.getActiveService()
        }
        orderState.issue.service = selected
        updateState()
        postEvent(OrderViewEvent.Loaded)
    }

    /**
     * The payment options follow the selected service's account: the service is read again from
     * the service manager (a changed payment method updates it there) before the button state is
     * rebuilt.
     */
    fun loadPaymentOptions() {
        val service = orderState.issue.service
        if (service != null) {
            storage.getServiceByName(service.name)?.let { orderState.issue.service = it }
        }
        updateState()
    }

    fun onAction(action: OrderAction) {
        when (action) {
            OrderAction.Refresh -> {
                assembleList()
                presetParams()
            }
            OrderAction.OpenPreview -> postEvent(OrderViewEvent.OpenPreview)
            is OrderAction.SelectDate -> {
                orderState.issue.issueDate = action.issueDate
                updateState()
                orderState.notifyChanged()
            }
            OrderAction.PaymentMethodUpdated -> viewModelScope.launch(Dispatchers.IO) { loadPaymentOptions() }
            is OrderAction.ProgressVisibility -> {
                uiState.value = uiState.value.copy(isProgressVisible = action.visible)
                updateState()
            }
            OrderAction.Listen -> postEvent(OrderViewEvent.Listen)
            OrderAction.Follow -> toggleFollow()
            OrderAction.ShowPaymentOptions -> postEvent(OrderViewEvent.ShowPaymentOptions)
            is OrderAction.Subscribe -> orderState.subscribe = action.isChecked
            is OrderAction.IncludeSupplements -> orderState.issue.includeSupplements = action.isChecked
            is OrderAction.SelectService -> {
                orderState.service = storage.getServiceByName(action.serviceName)
                setupService()
                orderState.notifyChanged()
            }
            is OrderAction.SetNewspaper -> {
                orderState.mSelectedNewspaper = action.newspaper
                orderState.issue.cid = action.newspaper.cid
                orderState.issue.issueDate = null
                orderState.isFavorite = action.newspaper.isFavorite
                followState.value = orderState.isFavorite
                updateState()
                orderState.notifyChanged()
            }
        }
    }

    /** Follows or unfollows the selected publication and stores the flag in the catalog. */
    private fun toggleFollow() {
        val following = !orderState.isFavorite
        orderState.isFavorite = following
        followState.value = following
        val publication = orderState.mSelectedNewspaper ?: return
        publication.isFavorite = following
        compositeDisposable.add(
            Completable.fromAction { catalogRepository.update(publication) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * The button shows once a publication is selected, and can be pressed when an issue date,
     * a cid and a service are selected and no order is in progress.
     */
    private fun updateState() {
        val issue = orderState.issue
        val visible = orderState.mSelectedNewspaper != null
        val enabled = visible && issue.issueDate?.date != null && !issue.cid.isNullOrEmpty() &&
            issue.service != null && !uiState.value.isProgressVisible
        uiState.value = uiState.value.copy(isOkButtonVisible = visible, isOkButtonEnabled = enabled)
    }

    override fun onCleared() {
        super.onCleared()
        archive.cancel()
        compositeDisposable.clear()
    }
}
