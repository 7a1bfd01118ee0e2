/*
 * Adapts a pinch listener to take notifications: it passes on the string and double pair and
 * ignores null values.
 */
package io.jalbetix.androidsdk.navigator

import notifications.Notification

internal class PinchGestureInternalHandler(private val listener: (value: Pair<String, Double>) -> Unit) :
    Function1<Notification<Pair<String, Double>>, Unit> {
    override fun invoke(notification: Notification<Pair<String, Double>>) {
        notification.value?.let { listener(it) }
    }
}
