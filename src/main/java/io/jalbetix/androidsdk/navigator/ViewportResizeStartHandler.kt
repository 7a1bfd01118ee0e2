/*
 * No-argument function object whose every call runs navigator.onViewportResizeStart.
 */
package io.jalbetix.androidsdk.navigator

internal class ViewportResizeStartHandler(private val navigator: Navigator) : () -> Unit {
  override fun invoke() {
    navigator.`onViewportResizeStart`()
  }
}
