package orders

import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo

/** Orders placed from the order screen. */
class OrderManager {
    /** One order in the making: which title, issue date, account and profile, and whether it is subscribed. */
    class Order {
        var cid: String? = null
        var issueDateInfo: IssueDateInfo? = null
        lateinit var service: Service
        var profileId: String? = null
        /** The title has an auto-delivery subscription on the order's service. */
        var isSubscribed: Boolean = false
    }
}
