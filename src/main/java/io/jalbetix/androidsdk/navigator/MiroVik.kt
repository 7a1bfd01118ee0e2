package io.jalbetix.androidsdk.navigator

/**
 * A tap zone: when a tap lands inside [geometry], [callback] runs.
 */
class MiroVik(val geometry: MiroVikGeometry, val callback: () -> Unit) {
    private val tapHandler = MiroVikTapHandler(this)

    fun onTap(tapLocation: TapLocation) {
        tapHandler.invoke(tapLocation)
    }
}
