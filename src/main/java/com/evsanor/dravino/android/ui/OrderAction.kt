package com.evsanor.dravino.android.ui

import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2

/**
 * User input and screen signals the order screen (PublicationOrderFragment) sends to its
 * OrderViewModel.
 */
sealed class OrderAction {
    /** Issues of the library changed: rebuild the services and the selection. */
    object Refresh : OrderAction()

    /** The cover was tapped: show the issue's preview. */
    object OpenPreview : OrderAction()

    /** A date was picked in the calendar. */
    data class SelectDate(val issueDate: IssueDateInfo) : OrderAction()

    /** The payment method changed elsewhere (activity result 1024). */
    object PaymentMethodUpdated : OrderAction()

    /** Shows or hides the order progress. */
    data class ProgressVisibility(val visible: Boolean) : OrderAction()

    /** Listen to the issue (audio). */
    object Listen : OrderAction()

    /** Follow or unfollow the publication. */
    object Follow : OrderAction()

    /** Show every payment option. */
    object ShowPaymentOptions : OrderAction()

    /** The subscribe switch changed. */
    data class Subscribe(val isChecked: Boolean) : OrderAction()

    /** The include-supplements switch changed. */
    data class IncludeSupplements(val isChecked: Boolean) : OrderAction()

    /** A service option was picked (its name; empty or unknown: the first service offered). */
    data class SelectService(val serviceName: String) : OrderAction()

    /** A publication was picked in the grid: it becomes the selection, with no issue date yet. */
    data class SetNewspaper(val newspaper: Publication2) : OrderAction()
}
