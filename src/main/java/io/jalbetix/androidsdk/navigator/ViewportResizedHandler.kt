/*
 * No-argument function object whose every call runs navigator.onViewportResized.
 */
package io.jalbetix.androidsdk.navigator

internal class ViewportResizedHandler(private val navigator: Navigator) : () -> Unit {
  override fun invoke() {
    navigator.`onViewportResized`()
  }
}
