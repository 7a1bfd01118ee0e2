package paymentmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.access.Resource
import app.access.ResourceProvider
import app.account.IssueRepository
import app.analytics3.CompositeAnalyticsTracker
import app.billing.BillingService
import app.catalog.loader.BundleManager
import app.config.AppConfig
import app.config.AppSettings
import app.hub.BundleHubViewModel
import app.hub.items.BundleHubItem
import app.premium.PaymentData
import app.premium.PurchaseDependencies
import app.purchase.InAppDataSource
import com.evsanor.dravino.android.core.GetIssuesResponse

/**
 * The bundle payment options screen (PaymentOptionsFragment): the bundle hub's list and purchase
 * flow, under the names the screen reads. The fragment sets [options] once and starts the load;
 * the list is the hub's result, the text the hub's thumbnail text.
 */
class PaymentOptionsViewModel(
    bundleRepository: BundleManager,
    resourcesManager: ResourceProvider,
    issueRepository: IssueRepository,
    billingService: BillingService,
    appConfiguration: AppConfig,
    inAppDataSource: InAppDataSource,
    userSettings: AppSettings,
    paymentDataDelegate: PurchaseDependencies,
    analyticsTracker: CompositeAnalyticsTracker
) : BundleHubViewModel(bundleRepository, resourcesManager, issueRepository, billingService, appConfiguration, inAppDataSource, userSettings, paymentDataDelegate, analyticsTracker) {

    /** What the screen was opened for (the hub's BundlePaymentOptions). */
    class Options(
        @JvmField val getIssueResponse: GetIssuesResponse?,
        @JvmField val cids: List<String>?,
        @JvmField val notAllowBuyingSingleIssue: Boolean,
        @JvmField val showSingleIssueAsLatest: Boolean
    ) {
        fun toPaymentOptions() = BundlePaymentOptions(getIssueResponse, cids, notAllowBuyingSingleIssue, showSingleIssueAsLatest)
    }

    /** offline: the app runs in offline mode, so nobody can sign in. */
    class UserState(@JvmField val offline: Boolean)

    class State(@JvmField val userState: UserState)

    /** Set by the fragment on its first view; applyOptions hands it to the hub. */
    @JvmField
    var options: Options? = null

    @JvmField
    val itemsLiveData: MutableLiveData<Resource<List<BundleHubItem<*>>>> = resultLiveData

    /** The hub's text (the thumbnail text the list binder shows). */
    @JvmField
    val textLiveData: MutableLiveData<String> = loadingLiveData

    /** The text the list adapter is first built with. */
    @JvmField
    val query: MutableLiveData<String> = loadingLiveData

    /** The payment data load; the list shows as loading until it is done (ItemsMerger). */
    @JvmField
    val paymentLiveData: MutableLiveData<Resource<PaymentData>> = issueResource

    /** True when the user is signed in to the issue's service (no sign-in prompt then). */
    @JvmField
    val singleIssueLiveData: MutableLiveData<Boolean> = subscriptionRequired

    @JvmField
    val progressLiveData = purchaseResultData

    @JvmField
    val events = eventData

    @JvmField
    val state = State(UserState(appConfiguration.appMode.isOfflineMode))

    fun restoreState(arguments: android.os.Bundle) = restoreFromBundle(arguments)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)

    /** The loading status view's button: loads the options again after a failure. */
    fun onButtonClick() = resetAndReload()

    /** Hands the options to the hub and starts loading the list (on the main thread). */
    fun applyOptions() {
        paymentOptions = options?.toPaymentOptions()
        updateEmptyState()
    }
}
