/*
 * Function object forwarding its String and Double arguments, in order, to
 * navigator.internalPinchHandler.
 */
package io.jalbetix.androidsdk.navigator

internal class PinchHandler(private val navigator: Navigator) : (String, Double) -> Unit {
  override fun invoke(p1: String, p2: Double) {
    navigator.`internalPinchHandler`(p1, p2)
  }
}
