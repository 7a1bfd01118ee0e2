package io.jalbetix.androidsdk.navigator

import kotlin.comparisons.compareValues
import np.ProfileEvent

class ViewportResizedComparator<T>(
    private val event: ProfileEvent,
    private val priority: Int?,
    private val sub: Function1<*, *>,
    private val ls: List<*>
): Comparator<T> {
    // Subscribers without a stored priority get the default one before being compared
    override fun compare(a: T, b: T) : Int {
        // Comparing writes the default into the shared priorities map, so each compared object
        // keeps that priority afterwards.
        val ai = event.getPriorities().getOrPut(a as Any) { priority } as Int?
        val bi = event.getPriorities().getOrPut(b as Any) { priority } as Int?
        return compareValues(ai, bi)
    }
}
