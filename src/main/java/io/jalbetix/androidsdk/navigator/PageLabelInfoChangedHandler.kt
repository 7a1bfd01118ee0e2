/*
 * Function object passing each received PageLabelInfo list unchanged to
 * navigator.onPageLabelInfoChanged.
 */
package io.jalbetix.androidsdk.navigator

internal class PageLabelInfoChangedHandler(private val navigator: Navigator) : (List<PageLabelInfo>) -> Unit {
  override fun invoke(p1: List<PageLabelInfo>) {
    navigator.`onPageLabelInfoChanged`(p1)
  }
}
