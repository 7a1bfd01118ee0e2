/*
 * Forwards the SelectionInfo carried by a ProfileState notification to the wrapped handler, and
 * skips the call when that value is null.
 */
package io.jalbetix.androidsdk.navigator

import np.ProfileState

internal class SelectionChangingInternalHandler(private val handler: (obj: SelectionInfo) -> Unit) : Function1<ProfileState<SelectionInfo>, Unit> {
    override operator fun invoke(notification: ProfileState<SelectionInfo>)  {
        val data = notification.value
        if (data != null) {
            this.handler.invoke(data)
        }
    }
}
