/*
 * Result callback that takes a nullable Boolean result and nullable exception and ignores both.
 */
package io.jalbetix.androidsdk.navigator

internal object NavigatePrevZoneResultHandler: Function2<Boolean?, Exception?, Unit> {
    override operator fun invoke(b: Boolean?, e: Exception?) {}
}
