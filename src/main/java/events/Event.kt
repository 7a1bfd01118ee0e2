package events

/**
 * One delivery of a navigator event: the value posted under the event id.
 */
class Event<T>(val data: T)
