/*
 * No-argument function object whose every call runs navigator.onViewportResizeStartImmediate.
 */
package io.jalbetix.androidsdk.navigator

internal class ViewportResizeStartImmediateHandler(private val navigator: Navigator) : () -> Unit {
  override fun invoke() {
    navigator.`onViewportResizeStartImmediate`()
  }
}
