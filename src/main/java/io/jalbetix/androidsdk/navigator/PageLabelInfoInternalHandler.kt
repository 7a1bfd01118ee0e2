/*
 * Adapts a listener for page label lists to take notifications: it passes the list on and skips
 * any notification whose value is null.
 */
package io.jalbetix.androidsdk.navigator

import notifications.Notification

internal class PageLabelInfoInternalHandler(private val handler: (value: List<PageLabelInfo>) -> Unit) :
    Function1<Notification<List<PageLabelInfo>>, Unit> {
    override fun invoke(notification: Notification<List<PageLabelInfo>>) {
        val value = notification.value
        if (value != null) {
            handler(value)
        }
    }
}
