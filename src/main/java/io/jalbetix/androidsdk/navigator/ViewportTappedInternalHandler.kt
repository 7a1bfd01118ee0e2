/*
 * Forwards the TapLocation carried by a ProfileState notification to the wrapped handler, and
 * drops notifications whose value is null.
 */
package io.jalbetix.androidsdk.navigator

import np.ProfileState

internal class ViewportTappedInternalHandler(private val handler: (obj: TapLocation) -> Unit) : Function1<ProfileState<TapLocation>, Unit> {
    override operator fun invoke(notification: ProfileState<TapLocation>) {
        val data = notification.value
        if (data != null) {
            this.handler.invoke(data)
        }
    }
}
