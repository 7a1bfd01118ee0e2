package io.jalbetix.androidsdk.events

import events.Event

/**
 * The navigator's process-wide event bus: subscribers (functions taking an [Event]) are kept per
 * event id in delivery order, with an optional priority each.
 */
object EventBus {
    val subscribers: MutableMap<String, MutableList<Any>> = HashMap()
    val priorities: MutableMap<Any, Int> = HashMap()

    /** Delivers [value] to every subscriber of [eventId], in list order. */
    @Suppress("UNCHECKED_CAST")
    fun post(eventId: String, value: Any?) {
        val list = subscribers[eventId]?.toList() ?: return
        val event = Event(value)
        for (subscriber in list) {
            (subscriber as (Event<Any?>) -> Unit).invoke(event)
        }
    }

    /** Drops every subscriber of [eventId]. */
    fun unsubscribe(eventId: String) {
        val list = subscribers.remove(eventId) ?: return
        list.forEach { priorities.remove(it) }
        list.clear()
    }
}
