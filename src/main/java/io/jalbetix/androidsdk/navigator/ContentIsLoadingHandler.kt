/*
 * Function object that passes each Boolean it receives straight to navigator.onContentIsLoading.
 */
package io.jalbetix.androidsdk.navigator

internal class ContentIsLoadingHandler(private val navigator: Navigator) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    navigator.`onContentIsLoading`(p1)
  }
}
