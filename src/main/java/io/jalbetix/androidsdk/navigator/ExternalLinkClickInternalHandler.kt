/*
 * Adapts a string listener to take notifications: it passes on the value and ignores any
 * notification whose value is null.
 */
package io.jalbetix.androidsdk.navigator

import notifications.Notification

internal class ExternalLinkClickInternalHandler(private val url: (value: String) -> Unit) :
    Function1<Notification<String>, Unit> {
    override fun invoke(notification: Notification<String>) {
        val value = notification.value
        if (value != null) {
            url(value)
        }
    }
}
