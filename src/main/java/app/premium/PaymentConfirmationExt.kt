@file:JvmName("PaymentConfirmationExtKt")

package app.premium

import com.evsanor.dravino.android.core.RouterFragment

/**
 * The payment confirmation step of the purchase flow. This app shows no screen of its own for it
 * (the Java payment options screen handles OpenPaymentConfirmation the same way): the order goes
 * on through the StartOrder action, so nothing is pushed on the router.
 */
@Suppress("UNUSED_PARAMETER")
fun PurchaseAction.OpenPaymentConfirmation.showPaymentConfirmation(router: RouterFragment?) {
}
