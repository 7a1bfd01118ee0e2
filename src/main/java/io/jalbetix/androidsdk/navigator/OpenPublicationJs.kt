/*
 * Creates the JS navigator, stores it in jsNavigator, hands it the style sheet paths and content
 * bases, subscribes the event handlers and then opens the publication JSON. The callback gets the
 * creation exception, which ends the setup, or null once opening has been requested. Other errors
 * are not caught and reach the caller.
 */
package io.jalbetix.androidsdk.navigator

import android.util.Log
import errors.Tag
import io.jalbetix.androidsdk.publication.Locator
import relay.Proxy
import reporting.ErrorReporter

internal suspend fun Navigator.openPublicationJs(
    js: Proxy,
    callback: (error: Exception?) -> Unit,
    locator: Locator?,
    viewSettings: ViewSettings?,
    json: String?
) {
    // Creates the JS navigator; without it nothing else can be set up
    val jsNav = try {
        val navigator = js.member("navigator", "createNavigatorForNative")
        // The cast throws if the result is not a Proxy, and the catch below handles that too.
        navigator.call("body") as Proxy
    } catch (e: Exception) {
        ErrorReporter.report(Tag.createNavigatorForNative, e)
        Log.e("Navigator", NavigatorError.errorDescription(e).message.toString())
        callback(e)
        return
    }
    // Set only after creation succeeds, so a failed creation leaves the previous value in place.
    jsNavigator = jsNav

    // A failure here is only reported; opening goes on
    try {
        jsNav.member("setCustomStyleSheetPaths").call(customStyleSheetPaths)
    } catch (e1: Exception) {
        ErrorReporter.report(Tag.setCustomStyleSheetPaths, e1)
    }

    // Both base paths come from the app's string resources, read through the WebView's context.
    jsNav.member("setContentModuleBase").call(webView.context.getString(com.evsanor.eldoradonewstimes.android.R.string.books_content_module_base))
    jsNav.member("setReadiumCssBase").call(webView.context.getString(com.evsanor.eldoradonewstimes.android.R.string.books_readium_css_base))

    //Subscribe to events
    jsNav.member("onLocationChanged").listen(locationChangedHandler(this))
    // Every listener is attached before openPublicationFromJSON is called, so events raised while
    // opening already have a handler.
    jsNav.member("onSelectionChanging").listen(selectionChangingHandler(this))
    jsNav.member("onViewportTapped").listen(viewportTappedHandler(this))
    jsNav.member("onHighlightSelected").listen(highlightSelectedHandler(this))
    jsNav.member("onSelectionChanged").listen(selectionChangedHandler(this))
    jsNav.member("onPinch").listen(pinchHandler(this))
    jsNav.member("onExternalLinkClicked").listen(externalLinkClickedHandler(this))
    jsNav.member("onContentIsLoading").listen(contentIsLoadingHandler(this))
    jsNav.member("onPageLabelInfoChanged").listen(pageLabelInfoChangedHandler(this))
    jsNav.member("onViewportResizeStart").listen(viewportResizeStartHandler(this))
    jsNav.member("onViewportResized").listen(viewportResizedHandler(this))
    jsNav.member("onViewportResizeStartImmediate").listen(viewportResizeStartImmediateHandler(this))

    //finally open the publication
    val openPublicationOptions = OpenPublicationOptions(locator, viewSettings)
    // The locator and view settings reach JS as one JSON string built by the Moshi adapter.
    val adapter = getMoshi().adapter(OpenPublicationOptions::class.java)
    val options = adapter.toJson(openPublicationOptions)
    jsNav.member("openPublicationFromJSON").call(json, "", options)

    // Reached only when every call above has returned without throwing.
    callback(null)
}
