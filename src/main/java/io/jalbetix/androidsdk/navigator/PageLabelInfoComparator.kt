/*
 * Orders listeners for page label lists by their priority in the notifier's map; compareValues
 * puts null first, then lower numbers, so a priority of 0 sorts before 3.
 */
package io.jalbetix.androidsdk.navigator

import notifications.Notifier

class PageLabelInfoComparator<T>(
    private val thisSubscribe: Notifier,
    private val priority: Int?,
    private val sub: Function1<*, *>,
    private val ls: List<*>
) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val it1 = o1 as Function1<List<PageLabelInfo>, Unit>
        val it2 = o2 as Function1<List<PageLabelInfo>, Unit>
        // A listener not yet in the map has the default priority stored for it.
        val priority1 = thisSubscribe.priorities().getOrPut(it1) { priority }
        val priority2 = thisSubscribe.priorities().getOrPut(it2) { priority }
        return compareValues(priority1, priority2)
    }
}
