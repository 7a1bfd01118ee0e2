package io.jalbetix.androidsdk.webview

import android.annotation.SuppressLint
import android.content.Context
import bridge.WebViewBridge

/**
 * The web view the reader's JS runtime runs in. Work that needs JS modules waits in
 * [openPublicationWhenReady] until every module it names has reported ready ([onBridgeReady]).
 */
@SuppressLint("SetJavaScriptEnabled")
open class WebView(context: Context) : android.webkit.WebView(context) {

    /** Creates the web view for a navigator; the name tells the owner. */
    fun interface Factory {
        fun create(context: Context, name: String?): WebView
    }

    private val readyModules = HashSet<WebViewBridge>()
    private val waiting = ArrayList<Pair<List<WebViewBridge>, () -> Unit>>()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** Runs [block] now if every module is ready, else as soon as the last of them is. */
    fun openPublicationWhenReady(modules: List<WebViewBridge>, block: () -> Unit) {
        if (readyModules.containsAll(modules)) {
            block()
        } else {
            waiting.add(Pair(modules, block))
        }
    }

    /** Marks a module ready and runs the waiting work whose modules are now all ready. */
    fun onBridgeReady(module: WebViewBridge) {
        readyModules.add(module)
        val ready = waiting.filter { readyModules.containsAll(it.first) }
        waiting.removeAll(ready)
        ready.forEach { it.second() }
    }

    companion object {
        /** Makes a plain [WebView] tagged with the owner's name. */
        val defaultFactory: Factory = Factory { context, name -> WebView(context).also { it.tag = name } }
    }
}
