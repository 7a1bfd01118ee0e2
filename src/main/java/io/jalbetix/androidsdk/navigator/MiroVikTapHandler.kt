/*
 * Runs the zone's callback when a tap lands inside the rectangle given by the zone's geometry.
 */
package io.jalbetix.androidsdk.navigator

internal class MiroVikTapHandler(
    private val zone: MiroVik
): Function1<TapLocation, Unit> {
    override operator fun invoke(tapLocation: TapLocation)  {
        val geometry = this.zone.geometry

        // All four bounds are strict, so a tap exactly on an edge does nothing, and top must
        // exceed bottom: with bottom 0 and top 100, a tap at y 50 passes.
        if(tapLocation.x < geometry.right && tapLocation.x > geometry.left && tapLocation.y > geometry.bottom && tapLocation.y < geometry.top) {
            this.zone.callback.invoke()
        }

    }
}
