/*
 * Builds the list of purchase options for a bundle hub: it waits until the bundle catalog, the
 * loads of each requested cid and the load of all the service's newspapers have finished. It then
 * filters the bundles against the issue response and cids in paymentOptions, queries store prices
 * and groups the kept bundles into ordered hub items posted to resultLiveData. updateEmptyState
 * starts these loads for the current service, and each load's callback calls refreshBundles, which
 * does nothing until every state is finished. resetAndReload clears errored states before loading
 * again, and onCleared releases the subscriptions and loaders.
 */
package app.hub

import androidx.lifecycle.MutableLiveData
import app.session.AppSession as ServiceManager
import app.access.Resource
import app.access.ResourceProvider as ResourcesManager
import app.access.isError
import app.access.isFinished
import app.access.isLoading
import app.billing.BillingService
import app.account.IssueRepository
import app.analytics3.CompositeAnalyticsTracker
import app.catalog.loader.BundleManager
import app.catalog2.LatestIssuesRepository
import app.catalog2.NewspaperFilterCache
import app.config.AppConfig
import app.config.AppSettings
import app.hub.items.BundleHubItem
import app.purchase.InAppDataSource
import app.premium.PaymentViewModel
import app.premium.PurchaseDependencies
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.GetIssuesResponse
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory
import com.evsanor.dravino.android.core.catalog.bundles.Bundle
import com.evsanor.dravino.android.iap.IapProduct
import com.evsanor.dravino.android.publications.model.HubItem
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Date

/**
 * Passes the shared purchase dependencies on to PaymentViewModel; only bundleRepository is kept as
 * a property of its own.
 */
open class BundleHubViewModel(
    private val bundleRepository: BundleManager,
    resourcesManager: ResourcesManager,
    issueRepository: IssueRepository,
    billingService: BillingService,
    appConfiguration: AppConfig,
    inAppDataSource: InAppDataSource,
    userSettings: AppSettings,
    paymentDataDelegate: PurchaseDependencies,
    analyticsTracker: CompositeAnalyticsTracker
) : PaymentViewModel(issueRepository, billingService, appConfiguration, inAppDataSource, resourcesManager, userSettings, paymentDataDelegate, analyticsTracker) {

    /**
     * Caller input for one hub: the issue response whose products decide which bundles match, the
     * cids to look for, and two flags that hide or relabel single-issue items.
     */
    data class BundlePaymentOptions(
        val getIssueResponse: GetIssuesResponse?,
        val cids: List<String>?,
        val notAllowBuyingSingleIssue: Boolean,
        val showSingleIssueAsLatest: Boolean
    )

    var paymentOptions: BundlePaymentOptions? = null

    /**
     * Kept so refreshBundles can query prices through its billingService; disposables2 holds those
     * queries and the catalog subscriptions until onCleared.
     */
    private val paymentDataDelegate2 = paymentDataDelegate
    private val disposables2 = CompositeDisposable()

    /**
     * State of the load of all the service's newspapers; it stays Idle until
     * subscribeToPublications starts it, and refreshBundles waits until it is finished.
     */
    private var bundlesState: Resource<List<Newspaper>> = Resource.Idle()
    /**
     * Load state per cid in insertion order; an empty map passes the all-finished check in
     * refreshBundles.
     */
    private val cidStates = linkedMapOf<String, Resource<List<Newspaper>>>()
    private val newspaperLoader = NewspaperFilterCache(null)
    /**
     * Caches the latest issues per (service, cid) key, with the issue count read from an integer
     * resource.
     */
    private val bundleIssuesCache = LatestIssuesRepository(resourcesManager.getInteger2(R.integer.publications_latest_issues_count), 2)

    /**
     * Receives Loading from updateEmptyState and the built items, wrapped in the catalog's
     * resource, from refreshBundles.
     */
    val resultLiveData = MutableLiveData<Resource<List<BundleHubItem<*>>>>()
    @JvmField
    var loadingLiveData = MutableLiveData<String>()

    private fun refreshBundles() {
        // Every callback calls this method, so the items are built only on the callback that
        // finishes the last open load.
        if (bundleRepository.bundlesState.value.isFinished() && cidStates.values.all { it.isFinished() } && bundlesState.isFinished()) {
            val cids = getCids()

            val allBundles: Resource<List<Bundle>> = bundleRepository.bundlesState.value ?: Resource.Success(emptyList(), false)
            val issues = paymentOptions?.getIssueResponse
            // Products with a productId are matched to bundles; products without one become
            // single-issue items.
            val bundledIssuesIds = issues?.products?.filter { it.productId != null }
            val singleIssuesIds = issues?.products?.filter { it.productId == null }

            val bundles = allBundles.data()?.filter { bundle ->
                // A product names its bundle by bundleId (internal-bundle-id); productId is its store sku.
                val product = bundledIssuesIds?.firstOrNull { it.bundleId == bundle.productId }
                // A bundle matched by a product is always kept and gets that product; otherwise a
                // hidden bundle is dropped. With cids [] only whole-priced bundles above 0 stay;
                // with cids ["x"] a bundle stays if it is per issue or priced above 0 and contains
                // x.
                if (product != null) {
                    bundle.iapProduct = product
                    return@filter true
                } else if (bundle.isHidden) {
                    return@filter false
                } else if (cids == emptyList<String>()) {
                    // Without cids only bundles priced as a whole are shown
                    return@filter !bundle.isPerIssue && bundle.price() > 0f
                }
                // Otherwise the bundle has to include one of the cids
                val arr = cids.toTypedArray()
                return@filter (bundle.isPerIssue || bundle.price() > 0f) && bundle.containsAnyCid(*arr)
            }

            if (bundles != null) {
                // Store skus of the kept bundles, queried together with the single-issue skus.
                val bundledIdsToLoadPrice =
                    bundles
                        .filter { it.sku() != null }
                        .map { it.sku() ?: "" }

                val allIdsToLoadPrice =
                    (singleIssuesIds?.map { it.sku } ?: emptyList()) + bundledIdsToLoadPrice

                // Prices are loaded before the items are built, so the items can show them (a failed
                // price load still posts them). When there is nothing to price, the result is posted
                // at once.
                if (allIdsToLoadPrice.isNotEmpty()) {
                    // The map that the query emits is not read here; the subscription only waits
                    // for the query, or for its error turned into an empty map, before building
                    // the items.
                    disposables2.add(
                        paymentDataDelegate2.billingService.querySkuDetails(allIdsToLoadPrice).onErrorReturnItem(emptyMap())
                            .subscribe { _ ->
                                resultLiveData.postValue(allBundles.withData(buildItems(bundles, singleIssuesIds, issues)))
                            }
                    )
                } else {
                    resultLiveData.postValue(allBundles.withData(buildItems(bundles, singleIssuesIds, issues)))
                }
            }
        }
    }

    /**
     * Takes bundles out of remaining stage by stage, so each bundle lands in at most one item:
     * commercial bundles, a single issue, per-cid groups, then rows. Empty and footer items close
     * a non-empty list.
     */
    private fun buildItems(bundles: List<Bundle>, singleIssuesIds: List<IapProduct>?, response: GetIssuesResponse?): List<BundleHubItem<*>> =
        bundles.toMutableList().let { remaining ->
            mutableListOf<BundleHubItem<*>>().apply {
                val cids = getCids()
                val date = getIssueDate2()

                // Commercial whole bundles available on the issue date, cheapest first, form one
                // item shown with every newspaper of the service.
                remaining.filter { !it.isPerIssue && it.isCommercial && it.isAvailableFor(getIssueDate2()) }
                    .sortedBy { it.price() }
                    .let { commercialBundles ->
                        if (commercialBundles.isNotEmpty()) {
                            add(BundleHubItem.BundleItems(commercialBundles, (bundlesState.data() ?: emptyList()).toNewspaperItems(cids, date)))
                            remaining.removeAll(commercialBundles)
                        }
                    }
                // A null paymentOptions counts as allowing single issues.
                if (paymentOptions?.notAllowBuyingSingleIssue != true) {
                    if (!singleIssuesIds.isNullOrEmpty()) {
                        singleIssuesIds.forEach {
                            add(BundleHubItem.ProductItem(it, response, paymentOptions?.showSingleIssueAsLatest ?: false))
                        }
                    } else {
                        // Without single-issue products the first per-issue single-issue bundle
                        // stands in, priced by its info for the response's cid.
                        val cid = paymentOptions?.getIssueResponse?.getCid()
                        if (cid != null) {
                            getIssueDate2().let { singleIssueDate ->
                                remaining.filter { it.isPerIssue && it.isSingleIssue() }
                                    // Stops at the first bundle that could be taken out of the remaining ones
                                    .firstOrNull { bundle ->
                                        val singleIssuePrice = bundle.newspaperInfos.first { it.cid == cid }
                                        // The info is copied before it is redated, so the bundle's
                                        // own info keeps its date.
                                        val priceInfo = if (singleIssuePrice.issueDate != singleIssueDate && singleIssueDate != null) {
                                            singleIssuePrice.copy().apply {
                                                this.issueDate = singleIssueDate
                                            }
                                        } else {
                                            singleIssuePrice
                                        }
                                        add(BundleHubItem.SingleIssueItem(priceInfo, bundle, paymentOptions?.showSingleIssueAsLatest ?: false))
                                        remaining.remove(bundle)
                                    }
                            }
                        }
                    }
                }
                // For each cid with loaded, non-empty newspapers, groups remaining bundles that
                // cover the cid or "all": per-issue bundles of more than one issue, or whole
                // bundles of exactly one newspaper, with a positive price.
                getCids().forEach { cid ->
                    cidStates[cid]?.data()?.let { publications ->
                        if (publications.isEmpty()) {
                            return@forEach
                        }
                        remaining
                            .filter { it.isAvailableFor(getIssueDate2()) && ((it.isPerIssue && !it.isSingleIssue()) || (!it.isPerIssue && it.newspaperCids().size == 1)) }
                            .filter { bundle -> bundle.newspaperInfos.any { it.cid == cid || it.cid == "all" } }
                            .filter { (it.newspaperInfos.firstOrNull { info -> info.cid == cid || info.cid == "all" }?.price ?: 0f) > 0f || it.price() > 0f }
                            .mapNotNull { bundle ->
                                val singleIssuePrice = bundle.newspaperInfos.firstOrNull { it.cid == cid || it.cid == "all" }
                                // A whole bundle without a positive price for the cid takes the
                                // bundle price, e.g. info 0 and bundle 4.99 gives 4.99, which also
                                // sets the sort order. This writes into the bundle's own info.
                                if (!bundle.isPerIssue && (singleIssuePrice?.price ?: 0f) <= 0f) singleIssuePrice?.price = bundle.price()
                                remaining.remove(bundle)
                                singleIssuePrice?.let { Pair(bundle, it) }
                            }
                            .sortedBy { it.second.price }
                            .takeIf { it.isNotEmpty() }?.let {
                                // Newspapers are listed in load order with their own dates, as no
                                // cids or date are passed.
                                add(BundleHubItem.BundleGroupItems(it, publications.toNewspaperItems(null, null)))
                            }
                    }
                }

                val rowCids = getCids()
                val rowDate = getIssueDate2()
                // Each row holds the remaining whole bundles that share one sorted cid list,
                // cheapest first; rows with fewer bundles come first.
                mutableListOf<BundleHubItem.BundleRowItems>().also { rowItems ->
                    // Bundles with the same set of newspapers share one row
                    remaining.filter { !it.isPerIssue && it.isAvailableFor(getIssueDate2()) }
                        .groupBy { it.newspaperCids().sorted() }
                        .forEach { (_, groupedBundles) ->
                            val sortedBundles = groupedBundles.sortedBy { it.price() }
                            // All bundles of the group share the same cids, so the first one
                            // supplies the newspapers.
                            val publicationsList = groupedBundles.first().newspapers
                            rowItems.add(BundleHubItem.BundleRowItems(sortedBundles, publicationsList.toNewspaperItems(rowCids, rowDate)))
                            remaining.removeAll(groupedBundles)
                        }
                    rowItems.sortBy { it.bundles.size }
                }.let { addAll(it) }

                // An empty list stays empty, without the two trailing items.
                if (isNotEmpty()) {
                    add(BundleHubItem.EmptyItem())
                    add(BundleHubItem.FooterItem())
                }
            }
        }

    // Newspapers from the supported cids come first, dated to the issue date when one is given
    private fun List<Newspaper>.toNewspaperItems(supported: List<String>?, issueDate: Date?): List<HubItem.Newspaper> = mutableListOf<HubItem.Newspaper>().also { items ->
        fold(0) { position, publication ->
            var updatedPublication = publication
            // Supported newspapers move to the front in their order, others follow: supported [b]
            // on [a, b, c] gives [a], then [b, a], then [b, a, c].
            if (supported != null && supported.contains(publication.cid)) {
                if (issueDate != null && publication.issueDate != issueDate) {
                    // Cloned so the shared newspaper keeps its own date.
                    updatedPublication = publication.clone() as Newspaper
                    updatedPublication.issueDate = issueDate
                }
                items.add(position, HubItem.Newspaper(updatedPublication))
                position + 1
            } else {
                items.add(HubItem.Newspaper(updatedPublication))
                position
            }
        }
    }

    /**
     * Returns paymentOptions.cids when it is set. When it is null, returns at most one cid, taken
     * from the issue response, or an empty list.
     */
    private fun getCids(): List<String> {
        // cids null with a response cid "a" gives ["a"]; cids [] gives [], as the response is then
        // not asked.
        if (paymentOptions?.cids == null) {
            paymentOptions?.getIssueResponse?.getCid()?.let { return listOf(it) }
        }
        return paymentOptions?.cids ?: emptyList()
    }

    /**
     * Null when paymentOptions or its issue response is null; then no date is applied to
     * newspapers or availability.
     */
    private fun getIssueDate2() = paymentOptions?.getIssueResponse?.getIssueDate()

    fun updateEmptyState() {
        // Without a current service nothing is loaded or posted.
        ServiceManager.getCurrentService()?.run {
            subscribeToPublications(this)
            bundleRepository.refresh()

            // Loading is set directly on the LiveData, which LiveData allows only on the main
            // thread; when every load is already finished the callbacks post the result instead.
            if (bundleRepository.bundlesState.value is Resource.Loading
                || cidStates.any { it.value.isLoading() }
                || bundlesState.isLoading()) {
                resultLiveData.value = Resource.Loading()
            }
        }
    }

    private fun subscribeToPublications(service: Service) {
        val filter = NewspaperFilterFactory.create().apply {
            setService(service)
        }

        // Stores the initial resource returned by load (Idle when load knows none yet). The callback
        // replaces it as the load progresses.
        getCids().forEach { cid ->
            cidStates[cid] = bundleIssuesCache.load(Pair(service, cid)) { resource ->
                cidStates[cid] = resource
                refreshBundles()
            } ?: Resource.Idle()
        }

        // Catalog changes also rebuild the items; errors in that stream are passed to
        // ThrowableLogger.
        disposables2.add(
            bundleRepository.bundlesState.subscribe({ _ ->
                refreshBundles()
            }, { ThrowableLogger(it) })
        )

        bundlesState = newspaperLoader.load(filter) { resource ->
            bundlesState = resource
            refreshBundles()
        }
    }

    fun resetAndReload() {
        // For every cid whose load failed, the cached entries for that cid are dropped and the cid
        // reset to Idle, so updateEmptyState loads it again.
        cidStates.filter { it.value.isError() }.forEach { (key, _) ->
            val iterator = bundleIssuesCache.subjects.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key.second == key) {
                    iterator.remove()
                }
                bundleIssuesCache.requests.remove(entry.key)
            }
            cidStates[key] = Resource.Idle()
        }
        // A failed load of all newspapers resets its state and releases the loader before the next
        // load.
        if (bundlesState is Resource.Error) {
            bundlesState = Resource.Idle()
            newspaperLoader.release()
        }

        updateEmptyState()
    }

    /**
     * Disposes the price queries and catalog subscriptions before releasing both loaders and their
     * caches.
     */
    override fun onCleared() {
        super.onCleared()
        disposables2.clear()
        newspaperLoader.release()
        bundleIssuesCache.clearCaches()
        bundleIssuesCache.release()
    }

    /**
     * Error handler for the catalog stream; it only logs the throwable.
     */
    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }
}
