package po

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/** Sends a value to a channel from a coroutine of the given scope, so callers need not suspend. */
object Sender {
    @JvmStatic
    fun <T> send(channel: SendChannel<T>, scope: CoroutineScope, value: T) {
        scope.launch { channel.send(value) }
    }
}
