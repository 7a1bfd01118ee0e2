package lanlerix

import com.evsanor.dravino.android.core.Service

/**
 * Auto-delivery orders as the issue screen changes them: one call replaces the order of a cid on a
 * service through IxnoTorManager.refreshSubscriptions, and reports only whether it worked.
 */
object IxnoTorService {

    /**
     * Cancels the cid's current order (removeParent as in refreshSubscriptions) and, when
     * createOrder is set, places a new one (with supplements when includeSupplements). The
     * callback runs on the main thread with true on success and false when the server refused.
     */
    @JvmStatic
    fun update(
        cid: String?,
        removeParent: Boolean,
        createOrder: Boolean,
        includeSupplements: Boolean,
        service: Service?,
        callback: (Boolean) -> Unit
    ) {
        IxnoTorManager.refreshSubscriptions(cid, removeParent, createOrder, includeSupplements, service,
            object : IxnoTorManager.RefreshCallback {
                override fun onSuccess() {
                    callback(true)
                }

                override fun onError(message: String) {
                    callback(false)
                }
            })
    }
}
