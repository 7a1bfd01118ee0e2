package messaging

import app.events.EventBus

/** Posts app events on the one event bus. */
object MessageBus
{
    @JvmStatic
    fun post(event: Any) = EventBus.INSTANCE.post(event)
}
