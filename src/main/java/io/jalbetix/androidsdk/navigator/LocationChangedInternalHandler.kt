/*
 * Forwards the list of Locator values carried by a ProfileState notification to the wrapped
 * handler.
 */
package io.jalbetix.androidsdk.navigator

import io.jalbetix.androidsdk.publication.Locator
import np.ProfileState

internal class LocationChangedInternalHandler(private val handler: (obj: List<Locator>) -> Unit) : Function1<ProfileState<List<Locator>>, Unit> {
    override operator fun invoke(notification: ProfileState<List<Locator>>)  {
        val data = notification.value
        // Only a null list is dropped here, so an empty list is still passed on.
        if (data != null) {
            this.handler.invoke(data)
        }
    }
}
