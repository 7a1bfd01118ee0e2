package webrelay

import java.lang.ref.WeakReference

/**
 * A handle on a JS member of the navigator runtime, reached through a relay that is held only
 * weakly. [method], [member] and [function] name a member below this one; [call] calls it and
 * [listen] subscribes a native function to it.
 */
open class JsNavigator(private val relay: WeakReference<WebViewRelay>, val path: String = "navigator") {

    fun method(name: String): JsNavigator = JsNavigator(relay, "$path.$name")

    fun member(vararg names: String): JsNavigator = JsNavigator(relay, (listOf(path) + names).joinToString("."))

    fun function(name: String): JsNavigator = method(name)

    /**
     * Calls this member with [args]; a single array argument is taken as the argument list.
     * Throws when the relay is gone or the JS call fails.
     */
    suspend fun call(vararg args: Any?): Any? {
        val list: Array<out Any?> = if (args.size == 1 && args[0] is Array<*>) args[0] as Array<*> else args
        return relay().call(path, list)
    }

    /** Subscribes [listener] (a function of up to two arguments) to this JS event member. */
    suspend fun listen(listener: Function<*>) {
        relay().listen(path, listener)
    }

    private fun relay(): WebViewRelay = relay.get() ?: throw IllegalStateException("The web view relay is gone")
}
