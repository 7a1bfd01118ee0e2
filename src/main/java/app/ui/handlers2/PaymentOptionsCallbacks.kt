package app.ui.handlers2

import app.premium.PurchaseAction
import com.evsanor.dravino.android.core.Service

/** Hands the service picked in the service picker to the purchase action that asked for it. */
class ServiceSelectedCallback(@JvmField val action: PurchaseAction.SelectService) : (Service) -> Unit {
    override fun invoke(service: Service) {
        action.callback.invoke(service)
    }
}

/** Retry of the network error dialog: runs the failed action's callback again. */
class NetworkRetryCallback(@JvmField val action: PurchaseAction.ShowNetworkError) : () -> Unit {
    override fun invoke() {
        action.callback.invoke()
    }
}

/** Cancel of the network error dialog: closes the payment options with result 0 and no data. */
class NetworkErrorCancelCallback(@JvmField val fragment: PaymentOptionsFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishWithResult(0, null)
    }
}
