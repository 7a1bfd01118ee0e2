/*
 * Orders string listeners by their priority in the notifier's map; compareValues puts null first,
 * then lower numbers, so a priority of 1 sorts before 2.
 */
package io.jalbetix.androidsdk.navigator

import notifications.Notifier

class ExternalLinkClickComparator<T>(
    private val thisSubscribe: Notifier,
    private val priority: Int?,
    private val sub: Function1<*, *>,
    private val ls: List<*>
) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val it1 = o1 as Function1<String, Unit>
        val it2 = o2 as Function1<String, Unit>
        // A listener missing from the map has the default priority stored for it, so comparing
        // also registers it.
        val priority1 = thisSubscribe.priorities().getOrPut(it1) { priority }
        val priority2 = thisSubscribe.priorities().getOrPut(it2) { priority }
        return compareValues(priority1, priority2)
    }
}
