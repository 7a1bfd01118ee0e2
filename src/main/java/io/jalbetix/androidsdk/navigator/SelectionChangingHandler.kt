/*
 * Function object forwarding each nullable value unchanged to
 * navigator.internalSelectionChangingHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class SelectionChangingHandler(private val navigator: Navigator) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    navigator.`internalSelectionChangingHandler`(p1)
  }
}
