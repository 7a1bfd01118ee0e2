@file:JvmName("IssueMappingsExtKt")

package app.premium

import app.books.open.IssueOpenController
import app.handlers2.IdleTimeoutActivity

/*
 * Kotlin extension forms of the purchase-result helpers in IssueMappingsKt, for Kotlin callers
 * (event.applyOpenAvailable(activity) and so on). Each one delegates to IssueMappingsKt.
 */

fun PurchaseAction.DownloadAvailableNewspaper.applyDownloadAvailable(activity: IdleTimeoutActivity) =
    IssueMappingsKt.applyDownloadAvailable(this, activity)

fun PurchaseAction.OpenAvailableNewspaper.applyOpenAvailable(activity: IdleTimeoutActivity) =
    IssueMappingsKt.applyOpenAvailable(this, activity)

fun PurchaseAction.StartOrder.applyOrderDetails(controller: IssueOpenController) =
    IssueMappingsKt.applyOrderDetails(this, controller)
