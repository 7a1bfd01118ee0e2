package subscriptions

import com.evsanor.dravino.android.core.Service
import lanlerix.IxnoTorManager
import model.SubscriptionItem

/** Looks up the auto-delivery subscription of a title on an account. */
object SubscriptionFinder {
    /** The stored subscription of [cid] on [service]; null when there is none (or no service). */
    @JvmStatic
    fun find(cid: String?, service: Service?): SubscriptionItem? = IxnoTorManager.findSubscription(cid, service)
}
