/*
 * Function object passing each possibly null String unchanged to navigator.onExternalLinkClicked.
 */
package io.jalbetix.androidsdk.navigator

internal class ExternalLinkClickedHandler(private val navigator: Navigator) : (String?) -> Unit {
  override fun invoke(p1: String?) {
    navigator.`onExternalLinkClicked`(p1)
  }
}
