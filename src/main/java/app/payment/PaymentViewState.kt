package app.payment

import android.graphics.Bitmap
import app.access.PurchaseResult
import app.access.Resource
import app.premium.PaymentData
import app.premium.PurchaseScreen
import viewmodel.ViewModelState

/**
 * Payment view state.
 */
data class PaymentViewState(
    @JvmField val paymentData: Resource<PaymentData> = Resource.Idle(),
    val paymentContentType: PurchaseScreen? = null,
    val singleIssueThumbnail: Bitmap? = null,
    val actionState: PurchaseResult? = null,
): ViewModelState
