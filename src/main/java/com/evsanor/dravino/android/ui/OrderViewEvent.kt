package com.evsanor.dravino.android.ui

/**
 * One-off events of the order screen's view model, read from OrderViewModel.viewEvents.
 */
sealed class OrderViewEvent {
    /** The catalog and the services are being loaded. */
    object Loading : OrderViewEvent()

    /** The order state is built: the selection can be shown. */
    object Loaded : OrderViewEvent()

    /** Show the preview of the selected issue. */
    object OpenPreview : OrderViewEvent()

    /** Start listening to the selected issue. */
    object Listen : OrderViewEvent()

    /** Show every payment option of the selected service. */
    object ShowPaymentOptions : OrderViewEvent()

    /** Loading the issue dates failed. */
    data class Error(val throwable: Throwable) : OrderViewEvent()
}
