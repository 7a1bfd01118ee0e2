package paymentmodel

import app.access.Resource
import app.access.isLoading
import app.events.NewspaperUpdatedEvent
import app.events.ServiceUserInfoChangedEvent
import app.events.SubscriptionUpdatedEvent
import app.hub.items.BundleHubItem
import app.premium.PaymentData
import io.reactivex.functions.Action

/**
 * Main-thread end of the payment options start: once the background step is done, the options go
 * to the hub and the list load starts. kind only tells call sites apart.
 */
class ViewModelCallback(private val viewModel: PaymentOptionsViewModel, private val kind: Int) : Action {
    override fun run() {
        viewModel.applyOptions()
    }
}

/** The user's account changed: the sign-in prompt and the list follow the new account. */
class AccountEventHandler(private val viewModel: PaymentOptionsViewModel) : (ServiceUserInfoChangedEvent) -> Unit {
    override fun invoke(event: ServiceUserInfoChangedEvent) {
        viewModel.singleIssueLiveData.value = !viewModel.hasAvailableService()
        viewModel.updateEmptyState()
    }
}

/** A subscription was updated: the offered bundles are loaded again. */
class SubscriptionEventHandler(private val viewModel: PaymentOptionsViewModel) : (SubscriptionUpdatedEvent) -> Unit {
    override fun invoke(event: SubscriptionUpdatedEvent) {
        viewModel.updateEmptyState()
    }
}

/**
 * Passes newspaper updates that concern the screen: a newspaper among the options' cids, or the
 * newspaper of the options' issue.
 */
class CatalogEventFilter(private val options: PaymentOptionsViewModel.Options) : (NewspaperUpdatedEvent) -> Boolean {
    override fun invoke(event: NewspaperUpdatedEvent): Boolean {
        val cid = event.newspaper?.cid ?: return false
        return options.cids?.contains(cid) == true || options.getIssueResponse?.getCid() == cid
    }
}

/** A newspaper of the screen changed: the list is loaded again. */
class CatalogEventHandler(private val viewModel: PaymentOptionsViewModel) : (NewspaperUpdatedEvent) -> Unit {
    override fun invoke(event: NewspaperUpdatedEvent) {
        viewModel.updateEmptyState()
    }
}

/**
 * Merges the list with the payment data load: the list as it is, shown as loading while the
 * payment data still loads. No list yet gives null (the screen ignores it).
 */
object ItemsMerger : (Resource<List<BundleHubItem<*>>>?, Resource<PaymentData>?) -> Resource<List<BundleHubItem<*>>>? {
    override fun invoke(items: Resource<List<BundleHubItem<*>>>?, payment: Resource<PaymentData>?): Resource<List<BundleHubItem<*>>>? {
        if (items == null) return null
        return if (payment.isLoading() && items !is Resource.Loading) Resource.Loading(items.data, items.fromCache) else items
    }
}
