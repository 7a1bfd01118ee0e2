package np

/**
 * One delivery of an event channel: the value posted, which may be null.
 */
open class ProfileState<T>(val value: T?)
