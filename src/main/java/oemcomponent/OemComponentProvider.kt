package oemcomponent

import app.catalog2.LatestIssuesRepository
import app.di.AppContainer
import orders.OrderRepository

/** The pieces the OEM screens build on, taken from the app container. */
class OemComponent(private val container: AppContainer) {
    private val orders: OrderRepository by lazy {
        OrderRepository(container.storeService, LatestIssuesRepository())
    }

    fun orderRepository(): OrderRepository = orders
}

/** Hands out the OEM component once the app container exists. */
object OemComponentProvider {
    @Volatile
    private var component: OemComponent? = null

    /** The component; null while the app container is not created yet. */
    @JvmStatic
    fun get(): OemComponent? {
        component?.let { return it }
        val container = AppContainer.getExistingInstance() ?: return null
        return synchronized(this) {
            component ?: OemComponent(container).also { component = it }
        }
    }
}
