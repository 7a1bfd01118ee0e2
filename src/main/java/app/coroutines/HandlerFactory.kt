package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Built once when the object initializes; any Throwable leaves the dispatcher null instead of
     * failing initialization.
     */
    private val mainDispatcher: HandlerDispatcher? = try {
        HandlerContext(createHandler(Looper.getMainLooper()), null, false)
    } catch (e : Throwable) {
        null
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
        // From API 28 the reflective lookup is not wrapped in a catch.
        return if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync is looked up reflectively from API 28 on.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            // Older platforms: use the hidden async constructor when it exists.
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                )
                // The true third argument requests an asynchronous handler; the callback is null.
                ctor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // No async constructor available, fall back to a plain handler.
                Handler(looper)
            }
        }
    }
}
