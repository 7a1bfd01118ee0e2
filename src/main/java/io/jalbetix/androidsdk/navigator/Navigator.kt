/*
 * Drives a web-based reading view from Kotlin: public methods serialize their arguments with one
 * shared Moshi instance, then launch coroutines on the supplied scope that call named JavaScript
 * methods through a JsNavigator built over a WebViewRelay. Results return through (value,
 * Exception?) callbacks, or, for the two suspend methods, by joining the launched job. Events from
 * the page enter through the internal methods, which decode payloads and post them to the global
 * EventBus under fixed string IDs. The add-methods wrap caller callbacks, remember each wrapper in
 * a per-event map and insert it into EventBus subscriber lists so it can be removed later.
 * openPublication must finish its ready callback before other JavaScript calls, because it assigns
 * jsNavigator; destroy releases the recorded subscriptions, detaches the WebView and cancels the
 * scope.
 */
package io.jalbetix.androidsdk.navigator

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import bridge.WebViewBridge
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import diagnostics.ErrorReporter
import events.Event
import io.jalbetix.androidsdk.events.EventBus
import io.jalbetix.androidsdk.publication.Blob
import io.jalbetix.androidsdk.publication.BlobData
import io.jalbetix.androidsdk.publication.Link
import io.jalbetix.androidsdk.publication.LocalizedStringAdapter
import io.jalbetix.androidsdk.publication.Locator
import io.jalbetix.androidsdk.publication.Publication
import io.jalbetix.androidsdk.webview.WebView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import operations.SdkOperation
import org.json.JSONException
import org.json.JSONObject
import webrelay.JsNavigator
import webrelay.WebViewRelay

//Initialize the Navigator with WebView and configure callbacks.
class Navigator(
    val webView: WebView,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Builds the WebView through the given factory, tagged with this class's simple name. The
     * default scope is MainScope, so launched JavaScript calls run on the main dispatcher unless
     * another scope is passed.
     */
    companion object Factory {
        /**
         * @param context - you can pass the context by calling [requireContext] from within your Fragment
         */
        fun makeNavigator(
            context: Context,
            webViewFactory: WebView.Factory = WebView.defaultFactory,
            coroutineScope: CoroutineScope = MainScope()
        ): Navigator {
            return Navigator(
                webView = webViewFactory.create(context, Navigator::class.simpleName),
                coroutineScope = coroutineScope,
            )
        }
    }

    /**
     * The single Moshi instance, with the localized string and view settings adapters registered.
     * Every adapter field below derives from it, and getMoshi exposes it so other code decodes
     * with the same adapters.
     */
    private val moshi = Moshi.Builder().apply {
        add(LocalizedStringAdapter())
        add(ViewSettingsAdapter())
    }.build()

    /**
     * Wraps the WebView. openPublication builds the JsNavigator over a WeakReference to this
     * relay, and destroy detaches the JavaScript interface through it.
     */
    private val relay = WebViewRelay(webView)
    private var currentSelection: SelectionInfo? = null

    /**
     * This is assigned only inside openPublication's ready callback. Any method that launches a
     * call before then throws inside its coroutine. removeReflowHighlightAndRefreshID is the only
     * method that checks for this first, besides clearSelection.
     */
    internal lateinit var jsNavigator: JsNavigator
    private var pinchGestureListener: ((scale: String, angle: Double) -> Unit)? = null

    /**
     * Set by enableScreenTransitionAnimation before its JavaScript call is launched, so it holds
     * the requested value even if that call fails.
     */
    private var isScreenTransitionAnimationEnabled = false

    // Event IDs
    private val locationChangedEventId = "OnLocationChanged"
    /**
     * These strings are the keys into EventBus.subscribers. A post reaches a handler only when
     * both use the same string, which is why each internal post method and its add/remove methods
     * read the same field.
     */
    private val viewportTappedEventId = "OnViewportTapped"
    private val highlightSelectedEventId = "OnHighlightSelected"
    private val selectionChangedEventId = "OnSelectionChanged"
    private val pinchGestureId = "OnPinchGesture"
    private val externalLinkClickedUrl = "OnExternalLinkClickUrl"
    private val contentIsLoadingId = "OnContentIsLoading"
    private val pageLabelInfoId = "onPageLabelInfoChanged"
    private val selectionChanging = "onSelectionChanging"
    private val viewportResizeStart = "onViewportResizeStart"
    private val viewportResized = "onViewportResized"
    private val  viewportResizeStartImmediate = "onViewportResizeStartImmediate"


    /**
     * Starts at 300.0 and changes only in setGestureParameters; the page receives thresholds
     * through setPanSettings, not from this field.
     */
    private var swipeVelocityThreshold = 300.0

    /**
     * Starts at 0.2 and, like the swipe threshold, changes only when setGestureParameters gets a
     * non-null value.
     */
    private var panPageTurnThreshold = 0.2

    // Adapters

    private val viewSettingsAdapter = moshi.adapter(ViewSettings::class.java)
    /**
     * Used by getBlobData to turn the page's returned JSON tree into a BlobData.
     */
    private val blobDataAdapter = this.moshi.adapter(BlobData::class.java)
    private val visiblePageLabelsInfoListener = this.moshi.adapter(PageLabelInfo::class.java)


    // Tapping
    private val tapLocationAdapter = moshi.adapter(TapLocation::class.java)

    // Location

    private val listOfLocationChangeHandlers = mutableMapOf<(List<Locator>) -> Unit, (Event<List<Locator>>) -> Unit>()

    /**
     * Like the location map, each of these maps a caller's callback to the Event wrapper that
     * addHandler subscribed. Removal looks up by the callback, so the caller must pass the same
     * function instance it added; lambdas compare by identity.
     */
    private val listOfOnContentIsLoadingHandlers = mutableMapOf<(Boolean) -> Unit, (Event<Boolean>) -> Unit>()
    private val listOfOnViewportResizeStart = mutableMapOf<(Boolean) -> Unit, (Event<Boolean>) -> Unit>()
    private val listOfOnViewportResized = mutableMapOf<(Boolean) -> Unit, (Event<Boolean>) -> Unit>()

    private val listOfOnViewportResizeStartImmediate = mutableMapOf<(Boolean) -> Unit, (Event<Boolean>) -> Unit>()

    /**
     * The parameterized type is needed because List<Locator> is erased at runtime; without the
     * element type Moshi could not decode a JavaScript array into Locator objects.
     */
    private val locationListType = Types.newParameterizedType(List::class.java, Locator::class.java)
    private val locationListAdapter = moshi.adapter<List<Locator>>(locationListType)

    private val locationAdapter = moshi.adapter(Locator::class.java)
    private val linkAdapter = moshi.adapter(Link::class.java)

    /**
     * Also holds the wrappers that configureMiroVik subscribes for hot zones, since those share
     * the tap event ID.
     */
    private val listOfTappedHandlers = mutableMapOf<(TapLocation) -> Unit, (Event<TapLocation>) -> Unit>()

    // Hot Zones
    private val hotZones = ArrayList<MiroVik>()
    /**
     * Keeps the exact lambda subscribed for each zone, because that lambda is the key into
     * listOfTappedHandlers that removeMiroVik needs.
     */
    private val hotZoneTapHandlers = mutableMapOf<MiroVik, (TapLocation) -> Unit>()

    // Pinch Gestures
    private val listOfPinchGestureHandlers = mutableMapOf<(Pair<String, Double>) -> Unit, (Event<Pair<String, Double>>) -> Unit>()

    // Highlights
    private val highlightsType = Types.newParameterizedType(List::class.java, NewHighlightInfo::class.java)
    /**
     * addHighlights sends the whole list as one JSON array string rather than one call per
     * highlight.
     */
    private val highlightsAdapter = moshi.adapter<List<NewHighlightInfo>>(highlightsType)
    private val highlightsIdType = Types.newParameterizedType(List::class.java, String::class.java)
    /**
     * Encodes highlight IDs as a JSON array, for example listOf("a", "b") becomes ["a","b"], for
     * deleteHighlightList.
     */
    private val highlightsIdAdapter = moshi.adapter<List<String>>(highlightsIdType)
    private val listOfHighlightSelectedHandlers = mutableMapOf<(SelectedHighlightInfo) -> Unit, (Event<SelectedHighlightInfo>) -> Unit>()

    private val listOfSelectionChangingHandlers = mutableMapOf<(SelectionInfo) -> Unit, (Event<SelectionInfo>) -> Unit>()


    /**
     * Gives outside code the instance carrying this class's custom adapters.
     */
    fun getMoshi(): Moshi {
        return moshi
    }

    private val selectionInfoAdapter = moshi.adapter(SelectionInfo::class.java)
    private val listOfSelectionChangedHandlers = mutableMapOf<(SelectionInfo) -> Unit, (Event<SelectionInfo>) -> Unit>()

    /**
     * fromJsonValue takes an already parsed JSON tree of maps, lists, strings and numbers rather
     * than JSON text. The decoded value is posted to subscribers of the highlight-selected ID.
     */
    internal fun internalHighlightSelectedHandler(value: Any) {
        val highlightInfo = this.highlightInfoAdapter.fromJsonValue(value)
        EventBus.post(this.highlightSelectedEventId, highlightInfo)
    }
    /**
     * Posts a Pair so the payload matches the type setPinchGestureListener subscribes with.
     */
    internal fun internalPinchHandler(scale: String, angle: Double) {
        EventBus.post(this.pinchGestureId, Pair(scale, angle))
    }
    /**
     * The page only signals that the location changed; the locators are fetched through
     * getLocation and posted only when that succeeds. Failures are logged at debug level and no
     * event is posted.
     */
    internal fun internalLocationChangedHandler() {
        this.getLocation { location, error ->
            if (error != null) {
                Log.d("Navigator", error.toString())
                return@getLocation
            }
            EventBus.post(this.locationChangedEventId, location)
        }
    }
    /**
     * The decoded SelectionInfo is posted as is, including when decoding yields null.
     */
    internal fun internalSelectionChangedHandler(value: Any?) {
        val navigationInfo = selectionInfoAdapter.fromJsonValue(value)
        EventBus.post(this.selectionChangedEventId, navigationInfo)
    }
    /**
     * Same decoding as the changed handler, posted under the changing ID so the two streams stay
     * separate.
     */
    internal fun internalSelectionChangingHandler(value: Any?) {
        val navigationInfo = selectionInfoAdapter.fromJsonValue(value)
        EventBus.post(this.selectionChanging, navigationInfo)
    }

    fun addSelectionChangedHandler(handler: (SelectionInfo) -> Unit) {
        this.addHandler(selectionChangedEventId, handler, listOfSelectionChangedHandlers)
    }

    private val highlightInfoAdapter = moshi.adapter(SelectedHighlightInfo::class.java)
    /**
     * Both addOnViewportTappedHandler callbacks and hot-zone wrappers receive this decoded tap
     * location.
     */
    internal fun internalViewportTappedHandler(value: Any) {
        EventBus.post(viewportTappedEventId, tapLocationAdapter.fromJsonValue(value))
    }

    /**
     * Forwards the page's loading flag unchanged to the loading handlers.
     */
    internal fun onContentIsLoading(isLoading: Boolean) {
        EventBus.post(contentIsLoadingId, isLoading)
    }
    internal fun onExternalLinkClicked(urlString: String?) {
        EventBus.post(externalLinkClickedUrl, urlString)
    }
    internal fun onPageLabelInfoChanged(pageLabels: List<PageLabelInfo>) {
        EventBus.post(pageLabelInfoId, pageLabels)
    }
    /**
     * The three resize events carry a constant true; subscribers learn only that the event
     * happened.
     */
    internal fun onViewportResizeStart(){
        EventBus.post(viewportResizeStart, true)
    }
    internal fun onViewportResizeStartImmediate(){
        EventBus.post(viewportResizeStartImmediate, true)
    }
    internal fun onViewportResized(){
        EventBus.post(viewportResized, true)
    }
    /**
     * Serialization runs on the caller's thread before the launch, so encoding errors reach the
     * caller directly, while failures of the JavaScript call go to ErrorReporter.
     */
    fun addHighlights(list: List<NewHighlightInfo>) {
        val json = this.highlightsAdapter.toJson(list)
        coroutineScope.launch {
            try {
                jsNavigator.method("addHighlightList").call(json)
            } catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.addHighlightList, e)
            }
        }
    }
    /**
     * No try/catch surrounds this call, so a failure is not passed to ErrorReporter.
     */
    fun setPrefetchPercent(value: Double) {
        coroutineScope.launch {
            jsNavigator.method("setPrefetchPercent").call(value)
        }
    }
    /**
     * Removes only the location and tap subscriptions, clears any selection, then loads a blank
     * page. The JavaScript-touching steps are launched, so cleanUp returns before they run; unlike
     * destroy, the view and scope stay usable.
     */
    fun cleanUp() {
        this.removeAllSignalHandler()
        this.clearSelection()
        coroutineScope.launch {
            webView.loadUrl("about:blank")
        }
    }

    /**
     * Walks the ten recorded handler maps; subscriptions added with a null map, such as the
     * external link and page label listeners, are not in them. After the scope is cancelled, later
     * launches on it never run their blocks, so their callbacks are never called.
     */
    fun destroy() {
        releaseHandlers(locationChangedEventId, listOfLocationChangeHandlers)
        releaseHandlers(contentIsLoadingId, listOfOnContentIsLoadingHandlers)
        releaseHandlers(viewportResizeStart, listOfOnViewportResizeStart)
        releaseHandlers(viewportResized, listOfOnViewportResized)
        releaseHandlers(viewportResizeStartImmediate, listOfOnViewportResizeStartImmediate)
        releaseHandlers(viewportTappedEventId, listOfTappedHandlers)
        releaseHandlers(pinchGestureId, listOfPinchGestureHandlers)
        releaseHandlers(highlightSelectedEventId, listOfHighlightSelectedHandlers)
        releaseHandlers(selectionChanging, listOfSelectionChangingHandlers)
        releaseHandlers(selectionChangedEventId, listOfSelectionChangedHandlers)
        // Detaches the JavaScript interface registered under this name before the WebView itself
        // is destroyed.
        relay.webView.removeJavascriptInterface("JalbeTix_Core_WebviewRelay_imports")
        webView.destroy()
        coroutineScope.cancel()
    }

    /**
     * Removes each recorded wrapper from the priority table and from the event's list. The list is
     * dropped from EventBus only when it ends empty, so subscriptions made elsewhere for the same
     * ID stay in place.
     */
    private fun <T> releaseHandlers(eventId: String, handlers: MutableMap<(T) -> Unit, (Event<T>) -> Unit>) {
        val list = EventBus.subscribers[eventId]
        for (internalHandler in handlers.values) {
            EventBus.priorities.remove(internalHandler)
            list?.remove(internalHandler)
        }
        if (list != null && list.isEmpty()) {
            EventBus.subscribers.remove(eventId)
        }
        handlers.clear()
    }

    /**
     * Both locators are encoded to JSON text before the launch; duration defaults to 0 and is
     * passed through unchanged.
     */
    fun addHighlight(id: String, startLoc: Locator, endLoc: Locator, color: String, duration: Int = 0) {
        val startLocJson = this.locationAdapter.toJson(startLoc)
        val endLocJson = this.locationAdapter.toJson(endLoc)
        coroutineScope.launch {
            try {
                jsNavigator.method("addHighlight").call(id, startLocJson, endLocJson, color, duration)
            } catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.addHighlight, e)
            }
        }
    }

    /**
     * Parses the Link's toString output as JSON, so a constructor JSONException is thrown to the
     * caller before anything launches. The launched job is joined, suspending the caller until the
     * JavaScript call ends. A non-string href, a null JavaScript result or a null decode each
     * leave result null.
     */
    @Throws(JSONException::class)
    suspend fun pageLinkToLocation(pageLink: Link): Locator? {
        val jsonObject = JSONObject(pageLink.toString())
        var result: Locator? = null
        coroutineScope.launch {
            val href = jsonObject.get("href") as? String ?: return@launch

            val locatorValue = jsNavigator.method("getLocatorFromPageLink").call(href) ?: return@launch

            val locator = locationAdapter.fromJsonValue(locatorValue) ?: return@launch

            result = locator
        }.join()
        return result
    }

    fun removeHighlight(id: String) {
        coroutineScope.launch {
            jsNavigator.method("deleteHighlight").call(id)
        }
    }

    /**
     * The IDs are sent as one JSON array string for a single deleteHighlightList call.
     */
    fun removeHighlights(list: List<String>) {
        val json = highlightsIdAdapter.toJson(list)
        coroutineScope.launch {
            jsNavigator.method("deleteHighlightList").call(json)
        }
    }
    fun removeReflowHighlightAndRefreshID() {
        coroutineScope.launch {
            if (::jsNavigator.isInitialized) {
                try {
                    jsNavigator.method("removeReflowHighlightAndRefreshID").call()
                } catch (e: Exception) {
                    ErrorReporter.shared.report(SdkOperation.removeReflowHighlightAndRefreshID, e)
                }
            }
        }
    }

    fun updateHighlight(id: String, color: String) {
        coroutineScope.launch {
            jsNavigator.method("updateHighlight").call(id, color)
        }
    }
    /**
     * When called with only the flag, the empty color and zero duration are sent as they are.
     */
    fun setHighlightingOnReflow(flag: Boolean, color: String = "", duration: Int = 0) {
        coroutineScope.launch {
            try {
                jsNavigator.method("setHighlightingOnReflow").call(flag, color, duration)
            } catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.setHighlightingOnReflow, e)
            }
        }
    }

    fun addHighlightSelectedHandler(handler: (SelectedHighlightInfo) -> Unit) {
        this.addHandler(highlightSelectedEventId, handler, listOfHighlightSelectedHandlers)
    }

    fun removeHighlightSelectedHandler(handler: (SelectedHighlightInfo) -> Unit) {
        this.removeHandler(highlightSelectedEventId, handler, listOfHighlightSelectedHandlers, "No such handler in LocationChanged")
    }


    // MARK: - Move to the position described by a locator JSON string.
    fun goToLocationWithLocatorJSON(loc: String, callback: (Boolean) -> Unit) {
        var isSuccessful: Boolean = true

        coroutineScope.launch {
            try {
                jsNavigator.method("goToLocationWithLocatorJSON").call(loc)
                isSuccessful = true
            }
            catch(e: Exception) {
                ErrorReporter.shared.report(SdkOperation.goToLocationWithLocatorJSON, e)
                isSuccessful = false
                callback(false)
                return@launch
            }
            callback(true)
        }
    }

    // MARK: - Move to the given absolute position.
    fun goToLocationWithAbsolutePosition(position: Int, callback: (isSuccessful: Boolean?, error: Exception?) -> Unit) {
        var isSuccessful: Boolean = true

        coroutineScope.launch {
            try {
                jsNavigator.method("goToLocationWithAbsolutePosition").call(position)
                isSuccessful = true
            }
            catch(e: Exception) {
                ErrorReporter.shared.report(SdkOperation.goToLocationWithAbsolutePosition, e)
                isSuccessful = false
                callback(false, Exception(e.message))
                return@launch
            }
            callback(true, null)
        }
    }

    /**
     * A null or non-Boolean return makes the cast throw inside the try, so it lands in the catch
     * and the callback gets null with the message. The logged text comes from a fixed parseError
     * exception, while the callback receives the caught message.
     */
    fun goForward(callback: (Boolean?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("nextScreen").call() as Boolean
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.nextScreen, e)
                val error = Exception("parseError")
                Log.e("Navigator", NavigatorError.errorDescription(error).message.toString())
                callback(null, Exception(e.message))
                return@launch
            }
            callback(result, null)
        }
    }

    /**
     * Mirrors goForward, calling previousScreen instead of nextScreen.
     */
    fun goBackward(callback: (Boolean?, Exception?) -> Unit) {

        coroutineScope.launch {
            val result = try {
                jsNavigator.method("previousScreen").call() as Boolean
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.previousScreen, e)
                val error = Exception("parseError")
                Log.e("Navigator", NavigatorError.errorDescription(error).message.toString())
                callback(null, Exception(e.message))
                return@launch
            }
            callback(result, null)
        }
    }

    // MARK: - Get page number of Table Contents by position.
    fun getPageOfTocItem(position: Int, callback: (Int?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("getPageOfTocItem").call(position) as Double?
            }
            catch(e: Exception) {
                callback(null, Exception(e.message))
                return@launch
            }
            if (result != null) {
                callback(result.toInt(), null)
            } else {
                callback(null, Exception("Could not get page number at position $position"))
            }
        }
    }

    // MARK: - Get locator of the reading screen by absolute position.
    fun getChapterLocatorAtPosition(position: Int, callback: (Locator?, Exception?) -> Unit) {
        coroutineScope.launch {
            val jsonString = try {
                jsNavigator.method("getChapterLocatorAtPosition").call(position)
            } catch (e: Exception) {
                callback(null, Exception(e.message))
                return@launch
            }

            jsonString?.let {
                val locator = locationAdapter.fromJsonValue(it)
                callback(locator, null)
            } ?: run {
                callback(null, Exception("Could not get chapter locator at position $position"))
            }
        }
    }

    // MARK: - Get the locators of the current screen.
    fun getLocation(callback: (locator: List<Locator>?, error: Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("getCurrentLocation").call()
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.getCurrentLocation, e)
                callback(null, Exception("Could not get current location"))
                return@launch
            }
            val locator = try {
                locationListAdapter.fromJsonValue(result)
            }
            catch (e: Exception) {
                callback(null, Exception(e.message))
                return@launch
            }
            if (locator != null) {
                callback(locator, null)
            } else {
                callback(null, Exception("Location was empty"))
            }
        }
    }

    fun addLocationChangedHandler(handler: (List<Locator>) -> Unit) {
        this.addHandler(locationChangedEventId, handler, listOfLocationChangeHandlers)
    }

    /**
     * Delegates to EventBus.unsubscribe for the whole event ID and leaves
     * listOfLocationChangeHandlers as it is; destroy later walks that map.
     */
    fun removeLocationChangedHandler() {
        EventBus.unsubscribe(locationChangedEventId)
    }

    /**
     * A null or non-string result makes the cast throw inside the try, so it is reported and
     * passed to the callback as an error.
     */
    fun getBlobPathForSpineHref(href: String, callback: (String?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("getBlobPathForSpineHref").call(href) as String
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.blobPathForSpineHref, e)
                callback(null, Exception(e.message))
                return@launch
            }
            callback(result, null)
        }
    }
    /**
     * The index goes to the page as a String. A null result becomes the text "null" through
     * Any?.toString instead of an error.
     */
    fun getBlobPathForSpineIndex(index: String, callback: (String?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("getBlobPathForSpineIndex").call(index)
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.blobPathForSpineIndex, e)
                callback(null, Exception(e.message))
                return@launch
            }
            callback(result.toString(), null)
        }
    }
    /**
     * A JavaScript failure yields an empty list plus the error, whereas a null result yields null
     * plus an error. The cast is unchecked, so elements that are not Blob surface only when an
     * element is used as one.
     */
    fun getBlobsArray(callback: (List<Blob>?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                jsNavigator.method("getBlobsArray").call()
            }
            catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.blobsArray, e)
                callback(emptyList(), Exception(e.message))
                return@launch
            }
            // When the call returns null, the callback gets an error.
            if (result != null) {
                @Suppress("UNCHECKED_CAST")
                callback(result as List<Blob>, null)
            } else {
                callback(null, Exception("Could not get blobs array"))
            }
        }
    }
    /**
     * Decoding runs before the null check; the null test is on the raw value returned by the page.
     */
    fun getBlobData(callback: (BlobData?, Exception?) -> Unit) {
        coroutineScope.launch {
            val lastBlob = try {
                jsNavigator.method("getBlobData").call()
            } catch (e: Exception) {
                callback(null, Exception(e.message))
                return@launch
            }
            val blob = this@Navigator.blobDataAdapter.fromJsonValue(lastBlob)
            if (lastBlob != null) {
                callback(blob, null)
            } else {
                callback(null, Exception("Could not get blob data"))
            }
        }
    }

    // MARK: - Add custom css or font files.
    fun setCustomStyleSheets(styleSheetPaths: List<String>) {
        val stringifiedPaths = moshi.adapter(List::class.java).toJson(styleSheetPaths)
        customStyleSheetPaths = stringifiedPaths
    }

    /**
     * Holds the JSON text written by setCustomStyleSheets; it starts empty and, being public, can
     * also be assigned directly.
     */
    var customStyleSheetPaths = ""


    // MARK: - Settings that are applied to all pages, such as reading mode, font size and spread mode.
    fun setViewSettings(viewSettings: ViewSettings) {
        val json = this.viewSettingsAdapter.toJson(viewSettings)
        coroutineScope.launch {
            jsNavigator.method("setViewSettings").call(json)
            viewSettings.readingMode?.let { readingMode ->
                jsNavigator.method("updateInitialSetting").call("reading-mode", readingMode.string)
            }
            viewSettings.fontSize?.let { fontSize ->
                jsNavigator.method("updateInitialSetting").call("font-size", fontSize.toInt())
            }
            viewSettings.spreadMode?.let { spreadMode ->
                jsNavigator.method("updateInitialSetting").call("spread-mode", spreadMode.string)
            }
        }
    }


    /**
     * error stays null when the JavaScript call succeeds, so a result that decodes to null
     * produces an Exception without a message.
     */
    fun getViewSettings(callback: (ViewSettings?, Exception?) -> Unit) {
        coroutineScope.launch {
            var error: String? = null
            var serializedViewSettings: Any? = null

            try {
                serializedViewSettings = jsNavigator.method("getViewSettings").call()
            } catch (e: Exception) {
                error = e.message
                ErrorReporter.shared.report(SdkOperation.getViewSettings, e)
                Log.e("Navigator", NavigatorError.errorDescription(e).message.toString())
                serializedViewSettings = null
            }

            val viewSettings = viewSettingsAdapter.fromJsonValue(serializedViewSettings)

            if (viewSettings != null) {
                callback(viewSettings, null)
            } else {
                callback(null, Exception(error))
            }
        }
    }

    @Keep
    fun openPublication(publication: Publication, locator: Locator? = null, settings: ViewSettings? = null, callback: (Exception?) -> Unit) {
        val json: String

        try {
            // Serialize the publication
            val adapter = moshi.adapter(Publication::class.java)
            json = adapter.toJson(publication)
        } catch (e: Exception) {
            ErrorReporter.shared.report(SdkOperation.loadPublication, e)
            callback(e)
            return
        }
        // Waits until both the Publication and Navigator bridges are ready before building the
        // JsNavigator over a weak reference to the relay.
        webView.openPublicationWhenReady(listOf(WebViewBridge.Publication, WebViewBridge.Navigator)) {
            val nav = JsNavigator(WeakReference(relay))
            coroutineScope.launch {
                try {
                    // Assigned before the openPublication call, so jsNavigator is set even when
                    // opening fails. The optional locator and settings are sent as null when
                    // absent.
                    jsNavigator = nav
                    nav.method("openPublication").call(
                        json,
                        locator?.let { locationAdapter.toJson(it) },
                        settings?.let { viewSettingsAdapter.toJson(it) }
                    )
                    callback(null)
                } catch (e: Exception) {
                    ErrorReporter.shared.report(SdkOperation.loadPublication, e)
                    callback(e)
                }
            }
        }
    }



    // MARK: - Enable or disable screen transition animation.

    fun enableScreenTransitionAnimation(isScreenTransitionAnimationEnabled: Boolean, callback: (Boolean?, Exception?) -> Unit) {
        this@Navigator.isScreenTransitionAnimationEnabled = isScreenTransitionAnimationEnabled

        coroutineScope.launch {
            try {
                jsNavigator.method("enableScreenTransitionAnimation").call(isScreenTransitionAnimationEnabled)
                callback(true, null)
            } catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.enableScreenTransitionAnimation, e)
                Log.e("Navigator", NavigatorError.errorDescription(e).message.toString())
                callback(null, Exception(e.message))
            }
        }
    }

    // MARK: - Customize animation style during screen transitions.
    fun setScreenTransitionAnimation(animationOpts: Map<String, String>, callback: (Boolean?, Exception?) -> Unit) {
        val animationOptsAdapter = moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )
        val serializedAnimationOpts = animationOptsAdapter.toJson(animationOpts)

        coroutineScope.launch {
            try {
                jsNavigator.method("setScreenTransitionAnimation").call(serializedAnimationOpts)
                callback(true, null)
            } catch (e: Exception) {
                ErrorReporter.shared.report(SdkOperation.setScreenTransitionAnimation, e)
                Log.e("Navigator", NavigatorError.errorDescription(e).message.toString())
                callback(null, e)
            }
        }
    }

    // MARK: - Display specific content based on the passed link.
    fun goToLocation(link: Link) {
        val json = this.linkAdapter.toJson(link)
        coroutineScope.launch {
            jsNavigator.method("goToLocationWithLink").call(json)
        }
    }

    // MARK: - Get the Locator of the specific absolute location.
    fun absolutePositionToLocator(position: Int, callback: (Locator?, Exception?) -> Unit) {
        coroutineScope.launch {
            val result = try {
                // A null result is passed on as null with no error.
                jsNavigator.method("absolutePositionToLocator").call(position)?.let { locationAdapter.fromJsonValue(it) }
            } catch (e: Exception) {
                callback(null, Exception(e.message))
                return@launch
            }
            callback(result, null)
        }
    }

    fun addOnContentIsLoadingHandler(handler: (Boolean) -> Unit) {
        this.addHandler(contentIsLoadingId, handler, listOfOnContentIsLoadingHandlers)
    }

    fun removeOnContentIsLoadingHandler(handler: (Boolean) -> Unit) {
        this.removeHandler(contentIsLoadingId, handler, listOfOnContentIsLoadingHandlers, "No such handler in OnContentIsLoading")
    }

    /**
     * The three resize subscriptions have no remove methods here; only destroy releases them.
     */
    fun addOnViewportResizeStart(handler: (Boolean) -> Unit) {
        this.addHandler(viewportResizeStart, handler, listOfOnViewportResizeStart)
    }
    fun addOnViewportResized(handler: (Boolean) -> Unit) {
        this.addHandler(viewportResized, handler, listOfOnViewportResized)
    }
    fun addOnViewportResizeStartImmediate(handler: (Boolean) -> Unit) {
        this.addHandler(viewportResizeStartImmediate, handler, listOfOnViewportResizeStartImmediate)
    }
    // MARK: - Customize swipe/pan page turn thresholds.
    fun setGestureParameters(parameters: GestureParameters) {

        parameters.swipeVelocityThreshold?.let {
            this.swipeVelocityThreshold = it.toDouble()
        }
        parameters.panPageTurnThreshold?.let {
            this.panPageTurnThreshold = it.toDouble()
        }

        val sGestureParameters = moshi.adapter(GestureParameters::class.java).toJson(parameters)
        coroutineScope.launch {
            jsNavigator.method("setPanSettings").call(sGestureParameters)
        }
    }

    // MARK: - Use a custom gesture to enable page turning.

    fun configureMiroVik(zone: MiroVik) {
        // Each call adds a separate tap subscription. removeMiroVik and removeAllHotZones also
        // remove that subscription.
        this.hotZones.add(zone)
        // This wrapper lambda, not zone.onTap itself, is what addOnViewportTappedHandler records,
        // so it is kept in hotZoneTapHandlers to find the subscription again.
        val tapHandler: (TapLocation) -> Unit = { tapLocation ->
            zone.onTap(tapLocation)
        }
        hotZoneTapHandlers[zone] = tapHandler
        this.addOnViewportTappedHandler(tapHandler)
    }
    /**
     * For a zone that was never configured, no tap handler is found and nothing is removed or
     * logged.
     */
    fun removeMiroVik(zone: MiroVik) {
        if (hotZones.contains(zone)) {
            hotZones.remove(zone)
        }
        hotZoneTapHandlers.remove(zone)?.let {
            removeHandler(viewportTappedEventId, it, listOfTappedHandlers, "No such handler in ViewportTapped")
        }
    }

    /**
     * Unsubscribes each zone's recorded tap wrapper before forgetting them all.
     */
    fun removeAllHotZones() {
        hotZones.clear()
        hotZoneTapHandlers.values.forEach {
            removeHandler(viewportTappedEventId, it, listOfTappedHandlers, "No such handler in ViewportTapped")
        }
        hotZoneTapHandlers.clear()
    }

    // Turns pages when the given zones are tapped.
    fun enablePageTurningOnTap(prevZone: MiroVikGeometry, nextZone: MiroVikGeometry) {
        val navigatePrevZone = MiroVik(prevZone) {
            this.goBackward { _, _ -> }
        }
        val navigateNextZone = MiroVik(nextZone) {
            this.goForward { _, _ -> }
        }
        configureMiroVik(navigatePrevZone)
        configureMiroVik(navigateNextZone)
    }

    // Currently has no effect.
    fun enablePinchGestureDetection(enable: Boolean = true) {
    }


    /**
     * Each call adds another listener; earlier ones are not replaced.
     */
    fun setPinchGestureListener(listener: (Pair<String, Double>) -> Unit) {
        this.addHandler(pinchGestureId, listener, listOfPinchGestureHandlers)
    }

    // Wraps the handler, remembers it when a map is given and subscribes it to the event with priority 1.
    private fun <T> addHandler(eventId: String, handler: (T) -> Unit, handlers: MutableMap<(T) -> Unit, (Event<T>) -> Unit>?) {
        // The wrapper is a new lambda on every call, so adding the same handler twice subscribes
        // two wrappers while the map keeps only the second.
        val internalHandler: (Event<T>) -> Unit = { event -> handler(event.data) }
        handlers?.put(handler, internalHandler)
        val priority = 1
        val list = EventBus.subscribers.getOrPut(eventId) { ArrayList() }
        if (list.indexOf(internalHandler) < 0) {
            list.add(internalHandler)
            if (priority > 0) {
                EventBus.priorities[internalHandler] = priority
                if (list.size > 1) {
                    // Sorts by descending priority; unset priorities count as 0. The sort is
                    // stable, so wrappers added here, all priority 1, keep their insertion order
                    // and come ahead of any with priority 0.
                    list.sortWith(compareByDescending { EventBus.priorities[it] ?: 0 })
                }
            }
        }
    }

    /**
     * An unknown handler only logs the given message. An event list that becomes empty is removed
     * from EventBus and cleared; when no list exists for the event, it falls back to
     * EventBus.unsubscribe for the whole ID.
     */
    private fun <T> removeHandler(
        eventId: String,
        handler: (T) -> Unit,
        handlers: MutableMap<(T) -> Unit, (Event<T>) -> Unit>,
        missingMessage: String
    ) {
        val internalHandler = handlers[handler]
        if (internalHandler == null) {
            Log.e("Navigator", missingMessage)
            return
        }
        val subscribers = EventBus.subscribers
        EventBus.priorities.remove(internalHandler)
        val list = subscribers[eventId]
        if (list != null) {
            if (list.remove(internalHandler) && list.isEmpty()) {
                subscribers.remove(eventId)?.clear()
            }
        } else {
            EventBus.unsubscribe(eventId)
        }
        handlers.remove(handler)
    }

    fun addOnViewportTappedHandler(handler: (TapLocation) -> Unit) {

        this.addHandler(viewportTappedEventId, handler, listOfTappedHandlers)
    }

    /**
     * Delegates for the whole tap event ID, which hot-zone wrappers share, and leaves
     * listOfTappedHandlers and hotZoneTapHandlers unchanged.
     */
    fun removeOnViewportTappedHanlder() {
        EventBus.unsubscribe(viewportTappedEventId)
    }

    /**
     * Calling this before a publication is open does nothing rather than throwing, so cleanUp()
     * can run at any time.
     */
    fun clearSelection() {
        coroutineScope.launch {
            if (::jsNavigator.isInitialized) {
                jsNavigator.method("clearSelection").call()
            }
        }
    }

    fun addSelectionChangingHandler(handler: (SelectionInfo) -> Unit) {
        this.addHandler(selectionChanging, handler, listOfSelectionChangingHandlers)
    }

    fun removeSelectionChangedHandler(handler: (SelectionInfo) -> Unit) {
        this.removeHandler(selectionChangedEventId, handler, listOfSelectionChangedHandlers, "No such handler in SelectionChanged")
    }

    /**
     * Works on the whole event ID and leaves listOfSelectionChangingHandlers unchanged.
     */
    fun removeSelectionChangingHandlers() {
        EventBus.unsubscribe(selectionChanging)
    }

    /**
     * A null map means the wrapper is not recorded, so there is no matching remove method and
     * destroy does not release it.
     */
    fun setExternalLinkCLickListener(url: (String) -> Unit) {
        this.addHandler(externalLinkClickedUrl, url, null)
    }

    /**
     * Also subscribed with a null map, so it is not recorded or released by destroy.
     */
    fun setOnPageLabelInfoChangedListener(handler: (List<PageLabelInfo>) -> Unit) {
        this.addHandler(pageLabelInfoId, handler, null)
    }

    // BookmarkUtils
    suspend fun checkIsPageBookmarked(currentScreen: ArrayList<Locator>, bookmarks: ArrayList<Locator>): Boolean {
        var isBookmarked = false
        coroutineScope.launch {
            val result = jsNavigator.method("isLocationContained").call(currentScreen, bookmarks)
            if ((result as? Boolean) == true) {
                isBookmarked = true
            }
        }.join()
        return isBookmarked
    }

    /**
     * Covers only the location and tap events; the other subscriptions stay.
     */
    fun removeAllSignalHandler() {
        removeLocationChangedHandler()
        removeOnViewportTappedHanlder()
    }


    /**
     * With no mode, null is sent as the argument. A non-string result yields an error, and a
     * caught exception is passed on unchanged.
     */
    fun getCurrentBackgroundColor(mode: ReadingMode? = null, callback: (String?, Exception?) -> Unit) {
        coroutineScope.launch {
            try {
                val backgroundColor = jsNavigator.method("getBackgroundColor").call(mode?.string) as? String
                if (backgroundColor != null) {
                    callback(backgroundColor, null)
                } else {
                    callback(null, Exception("Could not fetch background color") )
                }
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

}
