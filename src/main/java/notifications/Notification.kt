package notifications

import np.ProfileState

/**
 * One delivery of a [Notifier] channel: the value posted, which may be null.
 */
class Notification<T>(value: T?) : ProfileState<T>(value)
