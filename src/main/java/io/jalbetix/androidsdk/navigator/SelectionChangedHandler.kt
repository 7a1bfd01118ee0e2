/*
 * Function object forwarding each nullable value unchanged to
 * navigator.internalSelectionChangedHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class SelectionChangedHandler(private val navigator: Navigator) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    navigator.`internalSelectionChangedHandler`(p1)
  }
}
