/*
 * Forwards the Boolean carried by a ProfileState notification to the wrapped handler, and drops
 * notifications whose value is null without any call.
 */
package io.jalbetix.androidsdk.navigator

import np.ProfileState

internal class ContentIsLoadingInternalHandler(private val handler: (obj: Boolean) -> Unit) : Function1<ProfileState<Boolean>, Unit> {
    override operator fun invoke(notification: ProfileState<Boolean>) {
        val data = notification.value
        if (data != null) {
            this.handler.invoke(data)
        }
    }
}
