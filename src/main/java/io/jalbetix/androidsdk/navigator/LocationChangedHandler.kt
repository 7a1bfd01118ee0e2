/*
 * No-argument function object whose every call runs navigator.internalLocationChangedHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class LocationChangedHandler(private val navigator: Navigator) : () -> Unit {
  override fun invoke() {
    navigator.`internalLocationChangedHandler`()
  }
}
