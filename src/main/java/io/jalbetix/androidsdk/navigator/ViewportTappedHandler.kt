/*
 * Function object forwarding any non-null value it receives to
 * navigator.internalViewportTappedHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class ViewportTappedHandler(private val navigator: Navigator) : (Any) -> Unit {
  override fun invoke(p1: Any) {
    navigator.`internalViewportTappedHandler`(p1)
  }
}
