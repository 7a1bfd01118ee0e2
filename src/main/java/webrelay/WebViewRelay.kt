package webrelay

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import bridge.WebViewBridge
import com.squareup.moshi.Moshi
import io.jalbetix.androidsdk.webview.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * The bridge between native code and the JS runtime of [webView]. JS reaches native code through
 * the "JalbeTix_Core_WebviewRelay_imports" interface (modules ready, events); native code calls JS
 * members under the runtime's exports with [call], and subscribes native functions to JS events
 * with [listen]. A JS object that is not plain data comes back as a handle, kept on the JS side.
 */
class WebViewRelay(val webView: WebView) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val jsonValues = Moshi.Builder().build().adapter(Any::class.java)
    private val listeners = HashMap<Int, Function<*>>()
    private var nextListenerId = 0

    init {
        webView.addJavascriptInterface(Imports(), IMPORTS_NAME)
    }

    /** What JS may call on the native side. */
    inner class Imports {
        /** A JS module (a [WebViewBridge] name) is loaded and ready. */
        @JavascriptInterface
        fun moduleReady(name: String) {
            val module = WebViewBridge.values().firstOrNull { it.name == name } ?: return
            mainHandler.post { webView.onBridgeReady(module) }
        }

        /** A JS event fired for the native listener [id]; [args] is the JSON array of its arguments. */
        @JavascriptInterface
        fun emit(id: Int, args: String) {
            val values = (parse(args) as? List<*>).orEmpty()
            mainHandler.post { deliver(id, values) }
        }
    }

    /**
     * Invokes the listener with as many arguments as it takes. An event whose arguments do not fit
     * the listener (missing or of another type) is logged and dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deliver(id: Int, args: List<Any?>) {
        try {
            when (val listener = listeners[id]) {
                is Function0<*> -> listener.invoke()
                is Function1<*, *> -> (listener as Function1<Any?, Any?>).invoke(args.getOrNull(0))
                is Function2<*, *, *> -> (listener as Function2<Any?, Any?, Any?>).invoke(args.getOrNull(0), args.getOrNull(1))
                else -> Unit
            }
        } catch (e: RuntimeException) {
            Log.e("WebViewRelay", "Event for listener $id dropped", e)
        }
    }

    /**
     * Calls the JS function at [path] (dot separated, under the runtime's exports) with [args]
     * and returns its result as JSON values (Map, List, String, Double, Boolean or null), or as a
     * [relay.Proxy] on a JS object that is not plain data. A JS exception is thrown here as an
     * Exception with its message.
     */
    suspend fun call(path: String, args: Array<out Any?>): Any? {
        val result = evaluate(
            "var r=" + EXPORTS_NAME + "." + path + "(" + args.joinToString(",") { toJs(it) } + ");" +
                "if(r!==null&&(typeof r==='function'||(typeof r==='object'&&!Array.isArray(r)&&Object.getPrototypeOf(r)!==Object.prototype))){" +
                "var h=" + EXPORTS_NAME + ".__handles||(" + EXPORTS_NAME + ".__handles={});" +
                "var id='h'+Object.keys(h).length;h[id]=r;return {handle:id};}" +
                "return {value:(r===undefined?null:r)};"
        )
        val handle = result["handle"]
        if (handle != null) {
            return relay.Proxy(java.lang.ref.WeakReference(this), "__handles.$handle")
        }
        return result["value"]
    }

    /** Passes a JS callback that forwards each firing to [listener] to the JS member at [path]. */
    suspend fun listen(path: String, listener: Function<*>) {
        val id = nextListenerId++
        listeners[id] = listener
        evaluate(
            EXPORTS_NAME + "." + path + "(function(){" + IMPORTS_NAME + ".emit(" + id +
                ",JSON.stringify(Array.prototype.slice.call(arguments)));});return {value:null};"
        )
    }

    private suspend fun evaluate(body: String): Map<*, *> {
        val script = "(function(){try{" + body + "}catch(e){return {error:String(e)};}})()"
        val raw = suspendCancellableCoroutine<String?> { cont ->
            mainHandler.post { webView.evaluateJavascript(script) { cont.resume(it) } }
        }
        val result = parse(raw) as? Map<*, *> ?: return emptyMap<Any, Any>()
        val error = result["error"]
        if (error != null) {
            throw Exception(error.toString())
        }
        return result
    }

    private fun parse(raw: String?): Any? {
        if (raw == null || raw == "null") {
            return null
        }
        return jsonValues.fromJson(raw)
    }

    companion object {
        const val IMPORTS_NAME = "JalbeTix_Core_WebviewRelay_imports"
        const val EXPORTS_NAME = "window.JalbeTix_Core_WebviewRelay_exports"

        /** The JS literal of a native value: JSON for strings, numbers, booleans, maps and lists. */
        fun toJs(value: Any?): String = when (value) {
            null -> "null"
            is String -> JSONObject.quote(value)
            is Number, is Boolean -> value.toString()
            is Map<*, *> -> JSONObject(value).toString()
            is Collection<*> -> JSONArray(value).toString()
            is Array<*> -> JSONArray(value.toList()).toString()
            is JSONObject, is JSONArray -> value.toString()
            is JsNavigator -> EXPORTS_NAME + "." + value.path
            else -> JSONObject.quote(value.toString())
        }
    }
}
