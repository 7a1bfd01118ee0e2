@file:JvmName("ChannelEvents")

package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Sends value on channel from a coroutine started in scope, so the caller never suspends. The
 * send is dropped when scope is cancelled first.
 */
fun <T> send(channel: Channel<T>, scope: CoroutineScope, value: T) {
    scope.launch { channel.send(value) }
}
