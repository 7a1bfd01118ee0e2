/*
 * Forwards the SelectedHighlightInfo carried by a ProfileState notification to the wrapped
 * handler.
 */
package io.jalbetix.androidsdk.navigator

import np.ProfileState

internal class HighlightSelectedInternalHandler(private val handler: (obj: SelectedHighlightInfo) -> Unit) : Function1<ProfileState<SelectedHighlightInfo>, Unit> {
    override operator fun invoke(notification: ProfileState<SelectedHighlightInfo>)  {
        val data = notification.value
        // A null value delivers nothing, so the wrapped handler only ever receives non-null
        // highlight info.
        if (data != null) {
            this.handler.invoke(data)
        }
    }
}
