/*
 * Function object forwarding any non-null value it receives to
 * navigator.internalHighlightSelectedHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class HighlightSelectedHandler(private val navigator: Navigator) : (Any) -> Unit {
  override fun invoke(p1: Any) {
    navigator.`internalHighlightSelectedHandler`(p1)
  }
}
