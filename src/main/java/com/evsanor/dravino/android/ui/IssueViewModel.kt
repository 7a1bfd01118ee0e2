/*
 * Drives the issue screen for one newspaper. It holds a mutable IssueState and pushes changes into
 * an immutable IssueViewState through repeated copy() calls, and sends one-shot IssueEffect values
 * to the view. Screen events enter through handleEvent, which calls the refresh helpers
 * (refreshAll, updateDownloadState, updateInstallState, updateFavoriteState and others) in a fixed
 * order, since later helpers read fields that earlier ones set. Network and storage work runs on
 * RxJava schedulers and comes back to the main thread before touching state. Each kind of request
 * keeps its own disposable so that a new request first cancels the previous one, and release()
 * disposes all of them.
 */
package com.evsanor.dravino.android.ui

import app.di.ServiceLocator
import android.content.Context
import android.text.TextUtils
import bh.IssuesApi
import app.events.NewspaperUpdatedEvent
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.ServiceManager
import com.evsanor.dravino.android.core.ServiceReachability
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.MastheadInfo
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory
import com.evsanor.dravino.android.iap.IapProduct
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import issue.access.PurchaseOptions
import app.account.IssueRepository
import app.account.SubscriptionRepository as SubscriptionsRepository
import app.catalog2.LatestIssuesRepository
import lanlerix.IxnoTorService
import hotspot.HotspotManager as MirovikController
import kh.IssueKey
import app.home2.IssueAction
import app.home2.IssueViewState
import app.home2.ServiceSelection
import app.catalog5.IssueState
import app.billing.BillingService
import qe.BaseViewModel
import viewmodel.ViewModelEvent as ViewEvent
import viewmodel.ViewModelState as ViewState
import app.books.open.NullableValue
import rf.CatalogRepository as NewspaperAdapter
import app.access.IssueAccessInfo
import app.dalravan.DalraVanConfigProvider as GetDalraVanUseCases
import app.issue2.MyLibrary as LocalStore
import app.events.EventBus.INSTANCE as EventBus
import app.analytics3.AnalyticsTracker
import app.calvoria.ApiRequest
import ye.AdvertisingIdsTracker
import app.config.AppConfig as ApplicationConfiguration
import app.config.AppSettings as UserSettings
import app.service.RequestExecutor
import app.catalog6.AccessInfoApi
import app.catalog6.FavoritesApi
import app.catalog6.MastheadApi
import java.util.Date
import java.util.LinkedList
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.schedulers.Schedulers

class IssueViewModel(
    val serviceReachability: ServiceReachability,
    val serviceManager: ServiceManager,
    val subscriptionsRepository: SubscriptionsRepository,
    @JvmField
    val billingService: BillingService,
    val issueRepository: IssueRepository,
    val newspaperAdapter: NewspaperAdapter,
    val mirovikController: MirovikController,
    val analyticsTracker: AnalyticsTracker,
    val applicationConfiguration: ApplicationConfiguration,
    val userSettings: UserSettings,
    val getDalraVanUseCases: GetDalraVanUseCases
) : BaseViewModel() {

    /**
     * Local issue store, fetched from the service locator on first use; every "is this issue
     * stored locally" check in this class goes through findByIssuePrefixAndDate on it.
     */
    val catalog: LocalStore by lazy { ServiceLocator.getInstance().getStoreService() }
    /**
     * Cap on the "other issues" section in buildSubItems; at Int.MAX_VALUE the loop is bounded
     * only by the size of the issue date list.
     */
    val maxOtherIssues = 2147483647
    /**
     * Holds favorite, access-info and read/confirm requests; they are only disposed together in
     * release().
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the issue-date load from loadSubscriptions; it is cleared on each reload, so at
     * most one such load runs at a time.
     */
    val reloadDisposables = CompositeDisposable()
    val readerState: LatestIssuesRepository by lazy { LatestIssuesRepository(0, 3) }

    /**
     * Keys are the cid followed by the date formatted with IssueKey.DATE_FORMAT;
     * updateDownloadState reports Cloud for a key found here when the issue is not stored locally.
     */
    val downloadingCids = HashSet<String>()

    /**
     * Mutable screen state shared by every method; fields such as selectedNewspaper and issueDates
     * are replaced in place rather than copied.
     */
    var state: IssueState = IssueState()
    var currentQuery = ""
    /**
     * The single pending request of each kind; a new request disposes the stored observer first so
     * that a late result cannot overwrite a newer one.
     */
    var mastheadDisposable: ConsumerSingleObserver<*>? = null
    var serviceDisposable: ConsumerSingleObserver<*>? = null
    var favoriteDisposable: CallbackCompletableObserver? = null
    var issuesDisposable: CallbackCompletableObserver? = null
    /**
     * Event-bus listener for newspaper updates; it is cancelled during a favorite toggle and
     * restored when the server call ends.
     */
    var pendingJob: LambdaSubscriber<*>? = null
    /**
     * Tri-state purchase check: null while refreshPurchases is still running, then true or false
     * once the subscription check or a read/confirm request answers.
     */
    @JvmField
    var purchaseConfirmed: Boolean? = null
    /**
     * Whether the selected service returned at least one subscription plan in the last
     * refreshPurchases.
     */
    var pendingPurchaseFlag: Boolean? = null
    /**
     * Product list from billing, with entries lacking a productId already filtered out; stays null
     * until the first successful refreshPurchases.
     */
    var iapStatus: PurchaseOptions? = null

    companion object {
        /**
         * Completion callback for loadSubscriptions, run on the main thread after the issue dates
         * are stored. It rebuilds the sections and then handles the one-shot missing-issue check.
         * The flag is cleared before the lookup, so MissingIssue is sent at most once each time
         * checkMissingIssue is set, and only when the selected date has no local issue.
         */
        @JvmStatic
        fun onIssuesLoaded(viewModel: IssueViewModel) {
            viewModel.buildSubItems()
            viewModel.sendEffect(IssueEffect.SubItemsUpdated)
            val issueState = viewModel.state
            if (issueState.checkMissingIssue) {
                issueState.checkMissingIssue = false
                val selectedDate = issueState.selection.selectedDate
                if (selectedDate != null && selectedDate.date != null) {
                    val selection = viewModel.state.selection
                    // The selected issue is not stored locally
                    if (viewModel.catalog.findByIssuePrefixAndDate(selection.cid, selection.selectedDate.date) == null) {
                        viewModel.sendEffect(IssueEffect.MissingIssue(false))
                    }
                }
            }
        }
    }

    /**
     * Publishes the local issue for the current selection, wrapped in NullableValue so an absent
     * issue still reaches the UI as an empty value. The UI is not touched without a selected date
     * or with an empty cid.
     */
    fun refreshSelectionState() {
        val selection = state.selection
        if (selection.selectedDate != null && !TextUtils.isEmpty(selection.cid)) {
            val availability = NullableValue(catalog.findByIssuePrefixAndDate(selection.cid, selection.selectedDate.date))
            mutableUiState.value = (uiState.value as IssueViewState).copy(isAllIssueAvailable = availability)
        }
    }

    /**
     * Mutates the shared selection in place. Purchases are only refreshed once a service is
     * chosen, because refreshPurchases does nothing without one.
     */
    fun setSelectedDate(date: IssueDateInfo) {
        val selection = state.selection
        selection.selectedDate = date
        if (selection.service != null) refreshPurchases()
    }

    /**
     * Cancels any earlier listener so only one is active. When an update matches the selected
     * newspaper by equality, its favorite flag is copied to both the model and the UI. Under
     * standard Rx rules an error ends the stream, so updates stop until this is called again.
     */
    fun subscribeToCatalogUpdates() {
        pendingJob?.let { SubscriptionHelper.cancel(it) }
        pendingJob = EventBus.listen(NewspaperUpdatedEvent::class.java)
            .subscribe({ event: NewspaperUpdatedEvent ->
                if (event.newspaper == state.selectedNewspaper) {
                    state.selectedNewspaper.isFavorite = event.newspaper.isFavorite
                    mutableUiState.value = (uiState.value as IssueViewState).copy(isFavorite = event.newspaper.isFavorite)
                }
            }, { error: Throwable -> timber.log.Timber.Forest.d(error) }) as LambdaSubscriber<*>
    }

    /**
     * Wraps each newspaper as a publication hub item; multiDate is passed through unchanged and
     * the other three flags are fixed.
     */
    fun toHubItems(newspapers: List<Newspaper>, multiDate: Boolean): List<HubItemView<HubItem.Newspaper>> =
        newspapers.map { HubItemView.Publication(HubItem.Newspaper(it, multiDate, true, true, false)) }

    /**
     * Derives the download status first, then the action button, subscription options and purchase
     * info from it and from the purchase fields filled by refreshPurchases, Read and
     * ConfirmPurchase.
     */
    fun updateDownloadState() {
        // Status is decided in three stages inside run, and return@run ends the stage chain early.
        // First, without supplements, the selected issue's own local copy decides. Then, with
        // supplements, every sub item's latest issue must be stored or the result is None. Finally
        // the selected issue is looked up again.
        var downloadState: NewspaperDownloadProgress.Status = run {
            val selection = state.selection
            if (selection.selectedDate != null && !selection.withSupplements) {
                val issue = catalog.findByIssuePrefixAndDate(selection.cid, selection.selectedDate.date)
                // A local copy counts only when not deleted: fully loaded gives Ready, archived
                // gives Cloud, anything else gives Downloading.
                if (issue != null && !issue.deleted) {
                    return@run when {
                        issue.isFullyLoaded() -> NewspaperDownloadProgress.Status.Ready
                        issue.isArchived() -> NewspaperDownloadProgress.Status.Cloud
                        else -> NewspaperDownloadProgress.Status.Downloading
                    }
                }
                // No usable local copy, but the key is listed as downloading. Example: cid "X"
                // plus the formatted date forms the key, and a hit reports Cloud.
                if (downloadingCids.contains(
                        state.selection.cid + IssueKey.DATE_FORMAT.format(state.selection.selectedDate.date)
                    )
                ) {
                    return@run NewspaperDownloadProgress.Status.Cloud
                }
            }
            // With supplements, the latest issue of every sub item has to be stored locally
            if (state.selection.withSupplements) {
                // A sub item without a latestIssueDate, or whose latest issue is missing or
                // deleted locally, forces None for the whole screen.
                for (section in state.subItems) {
                    for (newspaper in section.items) {
                        val latestIssueDate = newspaper.latestIssueDate
                            ?: return@run NewspaperDownloadProgress.Status.None
                        val cachedIssue = catalog.findByIssuePrefixAndDate(newspaper.cid, latestIssueDate)
                        if (cachedIssue == null || cachedIssue.deleted) {
                            return@run NewspaperDownloadProgress.Status.None
                        }
                    }
                }
            }
            // Reached when supplements are off and no early result applied, or when supplements
            // are on and every sub item is stored; the selected issue alone then decides.
            val selection2 = state.selection
            if (selection2.selectedDate != null) {
                val issue2 = catalog.findByIssuePrefixAndDate(selection2.cid, selection2.selectedDate.date)
                if (issue2 != null && !issue2.deleted) {
                    when {
                        issue2.isFullyLoaded() -> NewspaperDownloadProgress.Status.Ready
                        issue2.isArchived() -> NewspaperDownloadProgress.Status.Cloud
                        else -> NewspaperDownloadProgress.Status.Downloading
                    }
                } else NewspaperDownloadProgress.Status.None
            } else NewspaperDownloadProgress.Status.None
        }
        // Any local or in-progress copy means the issue can be opened, so the purchase logic below
        // is skipped.
        val ready = downloadState == NewspaperDownloadProgress.Status.Ready
                || downloadState == NewspaperDownloadProgress.Status.Downloading
                || downloadState == NewspaperDownloadProgress.Status.Cloud
        val accessInfo = state.selection.accessInfo
        // A positive free-issue count keeps the status from being reset to None in the final step.
        val hasIap = accessInfo != null && accessInfo.freeIssueCount > 0
        val isLoggedIn = iapStatus?.isLoggedIn ?: false
        val userCountry = iapStatus?.userCountry ?: 0
        if (ready) {
            mutableUiState.value = (uiState.value as IssueViewState).copy(
                actionState = IssueAction.Read,
                accessibilityLabel = "menu_issue_read",
                showAction = true,
                showSubscriptionOptions = false,
                infoPurchased = false
            )
        } else {
            // infoPurchased stays true only while purchaseConfirmed is still null, meaning the
            // purchase check has not answered yet.
            mutableUiState.value = (uiState.value as IssueViewState).copy(infoPurchased = purchaseConfirmed == null)
            if (purchaseConfirmed != null) {
                // Starts from whether the service has subscription plans.
                var isSubscribed = pendingPurchaseFlag ?: false
                val subscriptionsOnly = applicationConfiguration.purchases.subscriptionsOnly
                if (!subscriptionsOnly) {
                    // Unless subscriptions-only mode is set, the user also counts as subscribed
                    // when billing lists a product whose id equals the access info's productId.
                    // Products with a null id were filtered out in refreshPurchases, so a null
                    // productId never matches.
                    isSubscribed = if (!isSubscribed) {
                        val status = iapStatus
                        if (status != null) {
                            val productId = accessInfo?.productId
                            val product: IapProduct? = status.products.firstOrNull { it.productId == productId }
                            product?.productId != null
                        } else false
                    } else true
                }
                // Read is kept unless purchases are possible and the service is not offline
                // (isPremiumService). Then subscribers get Subscribe when premium.mode is 0,
                // otherwise PremiumRead, and everyone else gets BuyIssue.
                var actionState = IssueAction.Read
                var label = "menu_issue_read"
                if (iapStatus?.isPurchaseAvailable == true && !isPremiumService()) {
                    if (isSubscribed) {
                        if (applicationConfiguration.premium.mode == 0) {
                            actionState = IssueAction.Subscribe
                            label = "subscribe_to_read"
                        } else {
                            actionState = IssueAction.PremiumRead
                            label = "menu_issue_open_with_premium"
                        }
                    } else {
                        actionState = IssueAction.BuyIssue
                        label = "order_buy_this_issue"
                    }
                }
                // Login and country are only pushed for a paid newspaper whose own product is not
                // available.
                val newspaper = state.selectedNewspaper
                if (newspaper != null && !newspaper.isFree && accessInfo != null
                    && !accessInfo.isProductAvailable(accessInfo.productId)
                ) {
                    mutableUiState.value = (uiState.value as IssueViewState).copy(
                        isLoggedIn = isLoggedIn,
                        userCountry = userCountry
                    )
                }
                mutableUiState.value = (uiState.value as IssueViewState).copy(
                    actionState = actionState,
                    accessibilityLabel = label,
                    showAction = true
                )
                val productId = accessInfo?.productId
                val offers = iapStatus
                // More than one offer is one of the ways to show subscription options without an
                // existing subscription.
                val hasMultipleOffers = offers != null && offers.getOffers().size > 1
                // Subscriptions-only mode simply reuses isSubscribed. Otherwise options show when
                // the user is subscribed and billing has a product other than this issue's, or
                // when billing has any subscription product and more than one offer.
                val canSubscribe = if (subscriptionsOnly) {
                    isSubscribed
                } else {
                    val status = iapStatus
                    if (isSubscribed && status != null && status.products.any { it.productId != productId }) {
                        true
                    } else {
                        val status2 = iapStatus
                        status2 != null && status2.products.any { it.isSubscription } && hasMultipleOffers
                    }
                }
                // Options also require purchases to be available. Example: canSubscribe true but
                // isPurchaseAvailable false hides them.
                val showSubscriptionOptions = canSubscribe && iapStatus?.isPurchaseAvailable == true
                mutableUiState.value = (uiState.value as IssueViewState).copy(
                    hasProduct = productId != null,
                    showSubscriptionOptions = showSubscriptionOptions
                )
            }
        }
        // An active download reported by DownloadStateChanged overrides the computed status.
        // Otherwise a denied purchase on an online service with no free issues reports None.
        if (state.isDownloading) {
            downloadState = NewspaperDownloadProgress.Status.Downloading
        } else if (!ready && purchaseConfirmed == false && !isPremiumService() && !hasIap) {
            downloadState = NewspaperDownloadProgress.Status.None
        }
        mutableUiState.value = (uiState.value as IssueViewState).copy(downloadState = downloadState)
    }

    /**
     * skipReload is passed through to the view state. IssueSelected is sent whenever a newspaper
     * is selected, even without a date.
     */
    fun updateIssueDetails(skipReload: Boolean) {
        val newspaper = state.selectedNewspaper
        state.selection.selectedDate?.let {
            if (it.date != null) {
                mutableUiState.value = (uiState.value as IssueViewState).copy(
                    date = state.selection.selectedDate.date,
                    issueNumber = state.issueDates,
                    issueDescription = newspaper?.title,
                    skipReload = skipReload
                )
            }
        }
        newspaper?.let { sendEffect(IssueEffect.IssueSelected(it, state.selection.selectedDate)) }
        // Install state runs before download state, so an InstallVersion action set there can be
        // replaced by the action chosen in updateDownloadState.
        updateInstallState()
        updateDownloadState()
        // The service picker only appears when the newspaper exists on more than one service and
        // no service is fixed.
        val services = state.serviceNewspapers
        if (services != null && services.size > 1 && state.fixedService == null) {
            mutableUiState.value = (uiState.value as IssueViewState).copy(
                issueDates = ServiceSelection(services, state.selection.service)
            )
        }
    }

    /**
     * Mirovik content requires a hotspot or offline service, a known mirovik paper, and an active,
     * sponsored mirovik.
     */
    fun updateServiceActions() {
        val paper = state.mirovikPaper
        val service = state.selection.service
        if (service != null && paper != null && (service.isHotspot || service.offline)
            && mirovikController.currentStatus.sponsorship != 0 && mirovikController.currentStatus.isSponsored
        ) {
            sendEffect(IssueEffect.ShowMirovik)
            // adHostingPaper is only ever set here, never cleared, so a paper set earlier stays
            // after the conditions stop holding.
            mutableUiState.value = (uiState.value as IssueViewState).copy(adHostingPaper = paper)
        }
    }

    /**
     * Never offered while a mirovik is active or for free newspapers. It also needs unexpired
     * access info that still allows a free issue below trial.maxIssues; with maxIssues 3 and
     * freeIssueCount 3 it is hidden.
     */
    fun updateInstallState() {
        // The prompt stays hidden unless a paid newspaper is selected and no mirovik sponsorship
        // is active.
        var showInstall = false
        if (mirovikController.currentStatus.sponsorship == 0) {
            val newspaper = state.selectedNewspaper
            if (newspaper != null && !newspaper.isFree) {
                val service = state.selection.service
                // Assumed visible at first; any missing, expired or exhausted access info below
                // turns it off.
                showInstall = true
                val canInstall = service != null && !service.offline && service.supportsInstall()
                val accessInfo = state.selection.accessInfo
                if (accessInfo == null || accessInfo.isExpired() || !accessInfo.canUseFreeIssue
                    || accessInfo.freeIssueCount >= applicationConfiguration.trial.maxIssues
                ) {
                    showInstall = false
                }
                val appInstall = applicationConfiguration.appInstall
                // Without the prompt, the install offer is shown as the issue action
                if (!appInstall.showAsPrompt) {
                    // With showAsPrompt off, the offer becomes the issue action only on an online
                    // service that supports install while the app is not installed. The prompt
                    // itself is always suppressed on this path.
                    if (canInstall && !appInstall.isInstalled && showInstall) {
                        mutableUiState.value = (uiState.value as IssueViewState).copy(
                            actionState = IssueAction.InstallVersion
                        )
                    }
                    showInstall = false
                }
            }
        }
        // Pushed on every call, including when the mirovik branch skipped everything, so
        // iapProduct always mirrors the current access info.
        mutableUiState.value = (uiState.value as IssueViewState).copy(
            showInstallPrompt = showInstall,
            iapProduct = state.selection.accessInfo
        )
    }

    /**
     * Publishes the cached favorite flag at once, then replaces it with the server's answer when
     * the favorites request returns.
     */
    fun updateFavoriteState() {
        var isFavorite = state.isFavorite
        if (state.selectedNewspaper != null && isServiceAllowed()) {
            // Favorites are only fetched on an allowed (not offline) service. The result is
            // matched by the selected newspaper's cid and also refreshes canFavorite and radio
            // support.
            val favorites = FavoritesApi().getFavorites(state.selection.service, null).observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver<List<String>>({ cids ->
                val contains = cids.contains(state.selectedNewspaper.cid)
                val issueState = state
                val newspaper = issueState.selectedNewspaper
                newspaper.isFavorite = contains
                val service = issueState.selection.service
                val radioSupported = service != null && !service.offline && newspaper.isRadioSupported()
                mutableUiState.value = (uiState.value as IssueViewState).copy(
                    isFavorite = contains,
                    canFavorite = isServiceAllowed(),
                    isRadioSupported = radioSupported
                )
            }, { error: Throwable -> timber.log.Timber.Forest.d(error) })
            // Each call adds a new observer to disposables; none is cancelled before release().
            favorites.subscribe(observer)
            disposables.add(observer)
            // The callback is delivered later on the main thread, so this reads the newspaper's
            // flag as it was before the request.
            isFavorite = state.selectedNewspaper.isFavorite
        }
        // Radio is only supported on an online selected service.
        val service = state.selection.service
        val radioSupported = service != null && !service.offline
                && state.selectedNewspaper?.isRadioSupported() == true
        mutableUiState.value = (uiState.value as IssueViewState).copy(
            isFavorite = isFavorite,
            canFavorite = isServiceAllowed(),
            isRadioSupported = radioSupported
        )
    }

    /**
     * Fetches access info for the selected service. On success it stores it and refreshes install
     * and download state; on failure the previous access info stays.
     */
    fun loadAccessInfo() {
        val accessInfo = AccessInfoApi.load(state.selection.service).observeOn(AndroidSchedulers.mainThread())
        disposables.add(accessInfo.subscribe { info: IssueAccessInfo?, error: Throwable? ->
            timber.log.Timber.Forest.d(error)
            if (info != null) {
                state.selection.accessInfo = info
                updateInstallState()
                updateDownloadState()
            }
        })
    }

    /**
     * The prompt is shown only when supplements exist and the selected newspaper has no parent.
     * This method never hides it, so a prompt shown earlier remains.
     */
    fun updateDownloadPrompt() {
        if (!state.supplements.isNullOrEmpty() && state.selectedNewspaper?.hasParent() == false) {
            mutableUiState.value = (uiState.value as IssueViewState).copy(
                openPublication = state.selection.withSupplements,
                showUpdatePrompt = true
            )
        }
    }

    /**
     * Ends all pending work. Under standard RxJava rules, anything later added to a disposed
     * CompositeDisposable is disposed at once, so later loads from this instance do not deliver.
     */
    override fun release() {
        disposables.dispose()
        reloadDisposables.dispose()
        mastheadDisposable?.let { DisposableHelper.dispose(it) }
        favoriteDisposable?.let { DisposableHelper.dispose(it) }
        issuesDisposable?.let { DisposableHelper.dispose(it) }
        serviceDisposable?.let { DisposableHelper.dispose(it) }
        pendingJob?.let { SubscriptionHelper.cancel(it) }
    }

    /**
     * Every event of this screen is an IssueEvent; any other ViewEvent fails the cast.
     */
    override fun handleEvent(vmEvent: ViewEvent) {
        val event = vmEvent as IssueEvent
        when (event) {
            IssueEvent.ToggleFavorite -> {
                // Optimistic toggle: the flag and UI flip before the server call. The catalog
                // listener is re-subscribed once the server call finishes.
                favoriteDisposable?.let { DisposableHelper.dispose(it) }
                // The catalog listener is paused so an incoming update cannot overwrite the
                // optimistic flag while the request runs.
                pendingJob?.let { SubscriptionHelper.cancel(it) }
                val newspaper: Newspaper = state.selectedNewspaper
                val favorite = !newspaper.isFavorite
                newspaper.isFavorite = favorite
                mutableUiState.value = (uiState.value as IssueViewState).copy(isFavorite = favorite)
                val service = state.selection.service
                val cid: String = newspaper.cid
                val update = FavoritesApi().setFavorite(service, cid, newspaper.isFavorite)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                // On failure, both the model and the UI flag are flipped back before the listener
                // is restored; on success only the listener is restored.
                val observer = CallbackCompletableObserver({ error: Throwable ->
                    timber.log.Timber.Forest.d(error)
                    newspaper.isFavorite = !favorite
                    mutableUiState.value = (uiState.value as IssueViewState).copy(isFavorite = !favorite)
                    subscribeToCatalogUpdates()
                }, { subscribeToCatalogUpdates() })
                update.subscribe(observer)
                // Kept so the next toggle can dispose this request before starting its own.
                favoriteDisposable = observer
            }
            is IssueEvent.Close -> sendEffect(IssueEffect.Finish(event.code))
            // Issue dates are searched for the entry equal to the selected date, and the entry
            // before it is chosen. Example: dates [A, B, C] with B selected selects A, and with A
            // selected nothing happens. A selected date missing from the list also does nothing.
            IssueEvent.PreviousIssue -> {
                val issueDates = state.issueDates
                if (issueDates != null && !issueDates.isEmpty()) {
                    val size = state.issueDates.size
                    for (i in 0 until size) {
                        if (state.issueDates[i] == state.selection.selectedDate) {
                            val previous = i - 1
                            if (previous >= 0) {
                                val info: IssueDateInfo = state.issueDates[previous]
                                // Each step selects a clone of the current newspaper set to the
                                // chosen date, then selects that date with animation.
                                state.selectedNewspaper = newspaperForIssue(info)
                                selectIssue(info, true)
                                return
                            }
                        }
                    }
                }
            }
            // Mirror of PreviousIssue. Example: [A, B, C] with B selected moves to C, and with C
            // selected nothing happens.
            IssueEvent.NextIssue -> {
                val issueDates = state.issueDates
                if (issueDates != null && !issueDates.isEmpty()) {
                    val size = state.issueDates.size
                    for (i in 0 until size) {
                        if (state.issueDates[i] == state.selection.selectedDate) {
                            val next = i + 1
                            if (next < state.issueDates.size) {
                                val info: IssueDateInfo = state.issueDates[next]
                                state.selectedNewspaper = newspaperForIssue(info)
                                selectIssue(info, true)
                                return
                            }
                        }
                    }
                }
            }
            is IssueEvent.SelectIssue -> selectIssue(event.issue, event.animate)
            is IssueEvent.SetSupplements -> {
                // The flag and the download status change before the server call. Without auto
                // download nothing else happens.
                val enabled = event.enabled
                state.selection.withSupplements = enabled
                updateDownloadState()
                if (state.selection.isAutoDownload) {
                    sendEffect(IssueEffect.ShowProgress)
                    val selection = state.selection
                    val cid = selection.cid
                    val withSupplements = selection.withSupplements
                    // The update is sent with arguments taken from the new flag. A failed update
                    // restores the previous flag, and the status is recomputed either way.
                    IxnoTorService.update(
                        cid, !withSupplements, true, withSupplements, selection.service
                    ) { success: Boolean ->
                        if (!success) {
                            state.selection.withSupplements = !enabled
                        }
                        updateDownloadState()
                    }
                }
            }
            is IssueEvent.SetAutoDownload -> {
                // The flag is set and tracked before the update. A failed update restores it, and
                // openPublication then shows whichever value remains.
                val enabled = event.enabled
                sendEffect(IssueEffect.ShowProgress)
                val issueState = state
                issueState.selection.isAutoDownload = enabled
                issueState.selectedNewspaper?.let { analyticsTracker.trackCatalogItem(it, enabled) }
                val selection = state.selection
                val cid = selection.cid
                val withSupplements = selection.withSupplements
                IxnoTorService.update(
                    cid, withSupplements, selection.isAutoDownload, withSupplements, selection.service
                ) { success: Boolean ->
                    if (!success) {
                        state.selection.isAutoDownload = !enabled
                    }
                    mutableUiState.value = (uiState.value as IssueViewState).copy(
                        openPublication = state.selection.isAutoDownload
                    )
                }
            }
            is IssueEvent.DownloadStateChanged -> {
                // A null isDownloading keeps the previous flag but still recomputes the status.
                event.isDownloading?.let { state.isDownloading = it }
                updateDownloadState()
            }
            is IssueEvent.LoadMasthead -> {
                // Loads the masthead image URL plus the title. The previous masthead load is
                // disposed first so only the latest request can update the UI. A null title
                // becomes an empty string.
                val size = event.size
                val skipImage = event.skipImage
                val white = event.white
                mastheadDisposable?.let { DisposableHelper.dispose(it) }
                val newspaper = state.selectedNewspaper
                if (newspaper != null) {
                    val title = newspaper.title ?: ""
                    // skipImage sends an empty URL with the title and starts no request.
                    if (!skipImage) {
                        // A masthead already cached on the newspaper is loaded directly, using the
                        // white or colour image id as requested. A failure sends an empty URL.
                        val masthead = newspaper.masthead
                        if (masthead != null) {
                            val image = MastheadInfo.Loader.load(
                                if (white) masthead.whiteImageId else masthead.colorImageId, size
                            )
                            val observer = ConsumerSingleObserver<String>({ url ->
                                mutableUiState.value = (uiState.value as IssueViewState).copy(
                                    mastheadUrl = url,
                                    title = title
                                )
                            }, { _: Throwable ->
                                mutableUiState.value = (uiState.value as IssueViewState).copy(
                                    mastheadUrl = "",
                                    title = title
                                )
                            })
                            image.subscribe(observer)
                            mastheadDisposable = observer
                        } else {
                            // No cached masthead: details are fetched from the active service in
                            // serviceManager, not the selected service. They are stored on the
                            // newspaper, so the next call takes the cached path.
                            val service = serviceManager.getActiveService()
                            val cid: String = newspaper.cid
                            val details = MastheadApi.load(service, cid)
                            val image = details.map { info: MastheadInfo ->
                                newspaper.masthead = info
                                MastheadInfo.Loader.getUrl(if (white) info.whiteImageId else info.colorImageId, size)
                            }
                            val observer = ConsumerSingleObserver<String>({ url ->
                                mutableUiState.value = (uiState.value as IssueViewState).copy(
                                    mastheadUrl = url,
                                    title = title
                                )
                            }, { _: Throwable ->
                                mutableUiState.value = (uiState.value as IssueViewState).copy(
                                    mastheadUrl = "",
                                    title = title
                                )
                            })
                            image.subscribe(observer)
                            mastheadDisposable = observer
                        }
                    } else {
                        mutableUiState.value = (uiState.value as IssueViewState).copy(
                            mastheadUrl = "",
                            title = title
                        )
                    }
                }
            }
            is IssueEvent.SelectNewspaper -> {
                // Re-selecting the current cid jumps to its latest issue. A different cid switches
                // the whole screen and reloads its issue dates.
                val newspaper = event.newspaper
                val issueState = state
                issueState.selectedNewspaper = newspaper
                if (newspaper.cid == issueState.selection.cid) {
                    val latestIssueDate: Date = state.selectedNewspaper.latestIssueDate
                    // An existing list entry with the latest date is reused, so that
                    // Previous/Next, which compare entries by equality, can find the selection.
                    // Otherwise a new entry is built from the date.
                    val existing = state.issueDates?.firstOrNull { it.date == latestIssueDate }
                    if (existing != null) {
                        selectIssue(existing, true)
                    } else {
                        selectIssue(IssueDateInfo(latestIssueDate), true)
                    }
                } else {
                    sendEffect(IssueEffect.NewspaperChanged(newspaper))
                    val current = state
                    // The cid and date change before issueDates is cleared and the screen
                    // refreshed. loadSubscriptions then refills the dates and rebuilds the
                    // sections in onIssuesLoaded.
                    current.selection.cid = current.selectedNewspaper.cid
                    setSelectedDate(IssueDateInfo(current.selectedNewspaper))
                    state.issueDates = null
                    refreshAll()
                    loadSubscriptions()
                }
                // Sent on both paths, with whatever date is selected after the switch.
                sendEffect(IssueEffect.IssueSelected(newspaper, state.selection.selectedDate))
            }
            is IssueEvent.SelectService -> {
                // Picking the service already selected, by id, does nothing.
                val service: Service = event.service
                val selection = state.selection
                if (selection.service?.id != service.id) {
                    selection.service = service
                    // The choice is saved per cid under the "Order-PreferService-" prefix. apply()
                    // writes asynchronously.
                    userSettings.preferences.edit()
                        .putLong("Order-PreferService-" + state.selection.cid, service.id)
                        .apply()
                    // Mirovik actions, issue dates and purchases all depend on the service, so
                    // each is refreshed.
                    updateServiceActions()
                    loadSubscriptions()
                    refreshPurchases(null)
                }
            }
            IssueEvent.Reload -> loadSubscriptions()
            // Access info is only reloaded when it already counts free issues, so a count used up
            // elsewhere is seen on return.
            IssueEvent.Resume -> {
                refreshSelectionState()
                updateDownloadState()
                val accessInfo = state.selection.accessInfo
                if (accessInfo != null && accessInfo.freeIssueCount > 0) {
                    loadAccessInfo()
                }
            }
            // The reachable service list counts as unchanged only when the size and the
            // comma-joined names match in order. Example: [A, B] against [B, A] counts as changed.
            // If nothing changed, a fixed service that the manager no longer lists still triggers
            // the fallback.
            IssueEvent.ServicesChanged -> {
                val services = state.services
                val reachable = serviceReachability.getReachableServices(false) as List<Service>
                var unchanged = true
                if (services == null || services.size != reachable.size
                    || services.joinToString(", ") { it.name } != reachable.joinToString(", ") { it.name }
                ) {
                    unchanged = false
                }
                if (unchanged) {
                    if (state.fixedService != null) {
                        val list = serviceManager.getServices()
                        if (!list.contains(state.fixedService)) {
                            fallbackToServices()
                        }
                    }
                } else {
                    fallbackToServices()
                }
                updateDownloadState()
                updateFavoriteState()
                refreshSelectionState()
            }
            is IssueEvent.AdapterEvent -> newspaperAdapter.onEvent(event.value)
            IssueEvent.LoadNewspapers -> loadNewspapers()
            is IssueEvent.Read -> {
                val service = state.selection.service
                // An online check asks the server for access to the selected issue, without
                // purchase confirmation.
                if (purchaseConfirmed != true && !ServiceLocator.getInstance().getServiceReachability().isOffline()) {
                    if (service != null) {
                        sendEffect(IssueEffect.ShowProgress)
                        val cid: String = state.selection.cid
                        val date: Date = state.selection.selectedDate.date
                        val api = issueRepository.api
                        val builder = StringBuilder()
                        builder.append(
                            "<CID>" + cid + "</CID><issueDate>" +
                                    IssuesApi.Formats.issueDateFormat().format(date) + "</issueDate>"
                        )
                        // Flag 0 here versus 1 in ConfirmPurchase is the only body difference
                        // between the two requests; the access check used on the response also
                        // differs.
                        builder.append("<enable-purchase-confirmed>0</enable-purchase-confirmed>")
                        // Advertising and vendor ids are only sent when the service is not opted
                        // out. The force-update flag is marked as sent as soon as it is added to
                        // the body.
                        if (!service.optOut) {
                            builder.append("<advertising-id>" + api.deviceInfo.advertisingId + "</advertising-id>")
                            builder.append("<vendor-id>" + api.deviceInfo.vendorId + "</vendor-id>")
                            val context: Context = api.context
                            val idsTracker = AdvertisingIdsTracker(context)
                            if (idsTracker.isUpdateRequired()) {
                                builder.append("<force-update-ids>1</force-update-ids>")
                                idsTracker.markUpdated()
                            }
                        }
                        val endpoint = service.url
                        val body = builder.toString()
                        val request = ApiRequest(endpoint, "get-issues", body)
                        val response = RequestExecutor.execute(api.client, request)
                        // The result is stored in purchaseConfirmed. Denied access opens the
                        // purchase flow with the event's source, while an error only recomputes
                        // the status.
                        val access = response.map { result -> issueRepository.hasIssueAccess(result) }
                            .observeOn(Schedulers.io())
                        val observer = ConsumerSingleObserver<Boolean>({ hasAccess: Boolean ->
                            purchaseConfirmed = hasAccess
                            updateDownloadState()
                            if (!hasAccess) {
                                onPurchaseError(event.source)
                            }
                        }, { error: Throwable ->
                            timber.log.Timber.Forest.d(error)
                            updateDownloadState()
                        })
                        access.subscribe(observer)
                        disposables.add(observer)
                    } else {
                        // Without a selected service no request is made and the purchase flow
                        // opens directly.
                        onPurchaseError(event.source)
                    }
                } else {
                    onPurchaseError(event.source)
                }
            }
            is IssueEvent.ConfirmPurchase -> {
                // Requires a selected service and date. Unlike Read, it neither checks
                // reachability nor opens the purchase flow on denial; the answer only updates
                // purchaseConfirmed and the status.
                sendEffect(IssueEffect.ShowProgress)
                val cid: String = state.selection.cid
                val date: Date = state.selection.selectedDate.date
                val service: Service = state.selection.service
                val api = issueRepository.api
                val builder = StringBuilder()
                builder.append(
                    "<CID>" + cid + "</CID><issueDate>" +
                            IssuesApi.Formats.issueDateFormat().format(date) + "</issueDate>"
                )
                builder.append("<enable-purchase-confirmed>1</enable-purchase-confirmed>")
                if (!service.optOut) {
                    builder.append("<advertising-id>" + api.deviceInfo.advertisingId + "</advertising-id>")
                    builder.append("<vendor-id>" + api.deviceInfo.vendorId + "</vendor-id>")
                    val context: Context = api.context
                    val idsTracker = AdvertisingIdsTracker(context)
                    if (idsTracker.isUpdateRequired()) {
                        builder.append("<force-update-ids>1</force-update-ids>")
                        idsTracker.markUpdated()
                    }
                }
                val endpoint = service.url
                val body = builder.toString()
                val request = ApiRequest(endpoint, "get-issues", body)
                val response = RequestExecutor.execute(api.client, request)
                val access = response.map { result -> issueRepository.hasConfirmedAccess(result) }
                    .observeOn(Schedulers.io())
                val observer = ConsumerSingleObserver<Boolean>({ hasAccess: Boolean ->
                    purchaseConfirmed = hasAccess
                    updateDownloadState()
                }, { error: Throwable ->
                    timber.log.Timber.Forest.d(error)
                    updateDownloadState()
                })
                access.subscribe(observer)
                disposables.add(observer)
            }
        }
    }

    /**
     * Recomputes the whole screen from state, in order: local issue, header, sections, mirovik
     * actions, auto download, update prompt, details, download status and favorites.
     */
    fun refreshAll() {
        refreshSelectionState()
        state.selectedNewspaper?.let { newspaper ->
            val isOffline = state.fixedService?.offline ?: serviceReachability.isOffline()
            val multiDate = Newspaper.isMultiDate(newspaper.frequency)
            mutableUiState.value = (uiState.value as IssueViewState).copy(
                service = newspaper,
                isFavoriteService = isOffline,
                isMultiDateIssue = multiDate
            )
        }
        state.subItems?.let { mutableUiState.value = (uiState.value as IssueViewState).copy(issueSections = it) }
        updateServiceActions()
        mutableUiState.value = (uiState.value as IssueViewState).copy(openPublication = state.selection.isAutoDownload)
        updateDownloadPrompt()
        updateIssueDetails(false)
        updateDownloadState()
        updateFavoriteState()
    }

    /**
     * Rebuilds the supplements and other-issues sections from scratch and publishes them with the
     * selected newspaper. Empty sections are left out.
     */
    fun buildSubItems() {
        state.subItems = ArrayList()
        if (!state.supplements.isNullOrEmpty()) {
            val supplements = IssueState.Section(IssueState.Section.Type.SUPPLEMENTS)
            val addedSubIds = HashSet<String>()
            // When the selected paper is the parent, the section gets a resource title. Otherwise
            // the parent is listed first and titles the section.
            if (state.parentNewspaper.cid == state.selectedNewspaper.cid) {
                supplements.titleRes = R.string.supplements
            } else {
                supplements.items.add(state.parentNewspaper)
                val title = state.parentNewspaper.title
                supplements.title = title
                addedSubIds.add(title ?: "")
            }
            // The selected paper and any cid already added are skipped, so each supplement appears
            // once.
            for (newspaper in state.supplements) {
                if (newspaper.cid != state.selectedNewspaper.cid && !addedSubIds.contains(newspaper.cid)) {
                    supplements.items.add(newspaper)
                    addedSubIds.add(newspaper.cid)
                }
            }
            if (supplements.items.isNotEmpty()) {
                state.subItems.add(supplements)
            }
        }
        // Every issue date except the selected one becomes a clone of the selected newspaper.
        // Example: dates [A, B, C] with B selected gives items for A and C.
        if (!state.issueDates.isNullOrEmpty() && state.selection.selectedDate != null) {
            val latestIssues = IssueState.Section(IssueState.Section.Type.LATEST_ISSUES)
            latestIssues.titleRes = R.string.other_issues
            var i = 0
            while (i < state.issueDates.size && latestIssues.items.size < maxOtherIssues) {
                val issueDate: IssueDateInfo = state.issueDates[i]
                if (issueDate.date != state.selection.selectedDate.date) {
                    latestIssues.items.add(newspaperForIssue(issueDate))
                }
                i++
            }
            if (latestIssues.items.isNotEmpty()) {
                state.subItems.add(latestIssues)
            }
        }
        mutableUiState.value = (uiState.value as IssueViewState).copy(
            service = state.selectedNewspaper,
            issueSections = state.subItems
        )
    }

    /**
     * Clones the selected newspaper so the selected instance keeps its own date, then sets the
     * date, expunge id and version from the entry.
     */
    fun newspaperForIssue(issueDate: IssueDateInfo): Newspaper {
        val newspaper = state.selectedNewspaper.clone() as Newspaper
        newspaper.issueDate = issueDate.date
        newspaper.expungeVersion = issueDate.expungeId
        newspaper.issueVersion = issueDate.issueVersion
        return newspaper
    }

    /**
     * Reads issue dates for the selected service and cid on the io scheduler and finishes in
     * onIssuesLoaded on the main thread. Errors are only logged, leaving issueDates as it was.
     */
    fun loadSubscriptions() {
        // clear() disposes an earlier load but keeps the container usable for the new one.
        reloadDisposables.clear()
        val load = Completable.fromAction {
            state.issueDates = readerState.getIssueDates(state.selection.service, state.selection.cid)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = CallbackCompletableObserver({ error: Throwable -> timber.log.Timber.Forest.d(error) }, { onIssuesLoaded(this) })
        load.subscribe(observer)
        reloadDisposables.add(observer)
    }

    /**
     * The selected service's offline flag takes precedence over the fixed service. Example: fixed
     * offline and selected online gives true, while neither set gives true.
     */
    fun isServiceAllowed(): Boolean {
        var allowed = !(state.fixedService?.offline ?: false)
        state.selection?.let { selection ->
            selection.service?.let {
                allowed = !it.offline
            }
        }
        return allowed
    }

    /**
     * True when either the fixed or the selected service is offline. Both updateDownloadState and
     * updateInstallState treat that case as needing no purchase.
     */
    fun isPremiumService(): Boolean {
        state.fixedService?.let { if (it.offline) return true }
        state.selection.service?.let { if (it.offline) return true }
        return false
    }

    override fun createInitialState(): ViewState = IssueViewState()

    /**
     * Clears the selected newspaper, its dates and the per-service list, then reloads newspapers
     * for the selection's cid.
     */
    fun loadNewspapers() {
        issuesDisposable?.let { DisposableHelper.dispose(it) }
        val issueState = state
        issueState.issueDates = null
        issueState.selectedNewspaper = null
        issueState.serviceNewspapers = LinkedList()
        val cid = state.selection.cid
        val disposable: Disposable
        // With no cid, an already-completed observer is stored and refreshAll is not called, so
        // the screen keeps its cleared state.
        if (cid.isNullOrEmpty()) {
            disposable = CallbackCompletableObserver(Functions.EMPTY_ACTION).also { Completable.complete().subscribe(it) }
        } else {
            // The query is restricted to the cid, and to the fixed service when there is one.
            val filter: NewspaperFilter = NewspaperFilterFactory.create()
            state.fixedService?.let { filter.setService(it) }
            filter.restrictToCid = true
            filter.cid = state.selection.cid
            val newspapers = Single.fromCallable { newspaperAdapter.getNewspapers(filter, null) }
            // All matches are kept as service newspapers. The first one with the same cid becomes
            // selected, or null if none matches. refreshAll then runs on the main thread.
            val loaded = newspapers.doOnSuccess { list: List<Newspaper> ->
                state.serviceNewspapers.addAll(list)
                state.selectedNewspaper = list.firstOrNull { it.cid == filter.cid }
            }.subscribeOn(Schedulers.computation())
            val completable = Completable.fromSingle(loaded).observeOn(AndroidSchedulers.mainThread())
            val observer = CallbackCompletableObserver { refreshAll() }
            completable.subscribe(observer)
            disposable = observer
        }
        issuesDisposable = disposable as CallbackCompletableObserver
    }

    /**
     * Re-checks billing products and service subscriptions together. Requires a selected service,
     * otherwise nothing happens.
     */
    fun refreshPurchases(runnable: Runnable? = null) {
        val selection = state.selection
        if (selection != null && selection.service != null) {
            serviceDisposable?.let { DisposableHelper.dispose(it) }
            // Resetting to null marks the check as pending, so updateDownloadState shows
            // infoPurchased and skips the action choice until the result arrives.
            purchaseConfirmed = null
            updateDownloadState()
            // defer asks billing for products only when the zip subscribes.
            val products = Single.defer { billingService.getProducts() }
            val availableProducts = products.map { list: List<IapProduct> ->
                list.filter { it.productId != null }
            }
            val purchaseOptions = availableProducts.map { list: List<IapProduct> -> PurchaseOptions(list) }
            val service: Service = state.selection.service
            // Only whether the service returned any subscription plan is kept.
            val subscriptions = subscriptionsRepository.getSubscriptions(service, false).map { plans -> plans.isNotEmpty() }
            val result = Single.zip(purchaseOptions, subscriptions, BiFunction { options: PurchaseOptions, hasSubscription: Boolean ->
                options to hasSubscription
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Success stores the products and sets both flags to the subscription result,
            // recomputes the status, and only then runs the optional callback.
            val observer = ConsumerSingleObserver<Pair<PurchaseOptions, Boolean>>({ (options, hasSubscription) ->
                iapStatus = options
                pendingPurchaseFlag = hasSubscription
                purchaseConfirmed = hasSubscription
                updateDownloadState()
                runnable?.run()
            }, { error: Throwable ->
                timber.log.Timber.Forest.d(error)
                // A failure counts as not purchased and keeps any earlier iapStatus.
                purchaseConfirmed = false
                updateDownloadState()
            })
            result.subscribe(observer)
            serviceDisposable = observer
        }
    }

    /**
     * The purchase screen is always opened after tracking the error code. It is marked available
     * only when access info exists, its product is available, and billing options are loaded and
     * not restricted. Example: a missing iapStatus gives false.
     */
    fun onPurchaseError(errorCode: String?) {
        analyticsTracker.trackTopicSelected(errorCode)
        val accessInfo = state.selection.accessInfo
        var available = true
        if (accessInfo != null && accessInfo.isProductAvailable(accessInfo.productId)) {
            val config = iapStatus
            if (!(config != null && !config.isRestricted)) {
                available = false
            }
        } else {
            available = false
        }
        sendEffect(IssueEffect.OpenPurchase(available))
    }

    /**
     * Drops any fixed or selected service and reloads from the reachable ones. With none reachable
     * the screen finishes with code 0 instead.
     */
    fun fallbackToServices() {
        state.services = serviceReachability.getReachableServices(false) as ArrayList<Service>
        if (state.services.isEmpty()) {
            sendEffect(IssueEffect.Finish(0))
            return
        }
        val issueState = state
        issueState.fixedService = null
        issueState.selection.service = null
        sendEffect(IssueEffect.ShowProgress)
        loadNewspapers()
    }

    /**
     * Sets the date, which may refresh purchases, then refreshes the local issue, details and
     * sections.
     */
    fun selectIssue(issueDate: IssueDateInfo, reload: Boolean) {
        setSelectedDate(issueDate)
        refreshSelectionState()
        updateIssueDetails(reload)
        buildSubItems()
        // Tracks the entry's index in the issue list, or -1 when the list is null or lacks the
        // entry.
        analyticsTracker.trackRating(state.issueDates?.indexOf(issueDate) ?: -1)
    }
}
