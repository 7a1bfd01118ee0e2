/*
 * Shows server-supplied HTML for an app section in a web view, with an optional top banner above
 * it. loadPageContent throttles reloads and builds the URL through the event sink, cast to
 * KymWebLinkExtender. loadDataFromUrl then fetches JSON on an IO thread; the result is parsed into
 * WebContent, written to a per-section cache file and shown on the main thread by showWebContent,
 * which sets the banner, HTML and height. On timeout, connect or unknown-host errors,
 * readFromCache shows a cached copy under 48 hours old, or empty HTML. Links tapped in the page go
 * through handleUriParams, and subscriptions live in one CompositeDisposable that is cleared on
 * detach.
 */
package com.evsanor.dravino.android.oem.fragment.kym

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.banner.BannerHost
import ads2.AdUnit
import ads2.AdsRepository
import ads2.Placement
import ads2.Position
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.core.StorageUtils
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.view.WebViewerLayout
import device.DeviceUtils
import app.di.AppContainer
import app.category.ComponentHolder
import app.di3.Component
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import navigation.PageController
import navigation.RouterFragmentProvider
import app.ui.MainSection as Section
import rx.subscribeQuietly
import app.io.FileIo
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject

/**
 * Members injection of this view through the feature component: the banner host is the
 * container's, so the view shares the app's ad setup.
 */
private fun Component.inject(layout: KyMWebViewerLayout) {
    layout.advertisementFramework = AppContainer.get().bannerHostProvider.get()
}

/**
 * The web viewer used for KYM content; the web view itself and loadPageContent's contract come
 * from WebViewerLayout.
 */
class KyMWebViewerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebViewerLayout(context, attrs, defStyle) {

    /**
     * Gson maps the response JSON by field name: height is in dp and is scaled by density in
     * setHeight, html is loaded as is, and an admob value of exactly 1 asks for a banner.
     */
    data class WebContent(val height: Int, val html: String, val admob: Int)

    /**
     * The on-disk form: modified is epoch milliseconds at write time and is checked against
     * CACHE_EXPIRATION_PERIOD. url is compared only for ORDER, because the file is keyed by
     * section alone.
     */
    data class CachedContent(val data: WebContent, val modified: Long, val url: String)

    /**
     * Looked up in showWebContent for the top banner unit of a placement.
     */
    private val adsRepository: AdsRepository = AppContainer.get().configHelper

    /**
     * Assigned by Component.inject in init only when ComponentHolder.component is non-null;
     * showWebContent reads it only after a banner unit is found.
     */
    @Inject
    lateinit var advertisementFramework: BannerHost

    private val gson = GsonBuilder().create()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null when the context is not a RouterFragmentProvider; routing then does nothing, yet
     * handleUriParams still returns true for fullscreen and smallview.
     */
    private val dialogRouter: RouterFragment? by lazy {
        (context as? RouterFragmentProvider)?.primaryFragment
    }

    private val pageController: PageController by lazy {
        AppContainer.get().navigationController
    }
    /**
     * Set on every loadPageContent call, even a throttled one, so showWebContent picks the
     * placement of the latest requested section.
     */
    private var webContentType: Section? = null
    /** The banner added above the web view for the content on show, so a reload replaces it. */
    private var bannerView: View? = null
    /**
     * Epoch milliseconds of the last accepted load; starting at 0 lets the first load through.
     */
    private var lastLoadTime: Long = 0

    init {
        ComponentHolder.component?.inject(this)
        // Hidden when the build has KYM off, so loadPageContent never fetches anything.
        visibility = if (AppContainer.get().appConfiguration.appBuild.kymEnabled) View.VISIBLE else View.GONE
    }

    /**
     * The when is exhaustive, so a new Section value won't compile until it is mapped here.
     * LIBRARY maps to DOWNLOADED, and NONE gets no placement.
     */
    private fun pageTypeToBannerPlacement(pageType: Section): Placement? {
        return when (pageType) {
            Section.PAGE_0 -> Placement.PAGE_0
            Section.PAGE_N1 -> Placement.PAGE_N1
            Section.HOME -> Placement.HOME
            Section.EXPLORE -> Placement.EXPLORE
            Section.LIBRARY -> Placement.DOWNLOADED
            Section.ORDER -> Placement.ORDER
            Section.NONE -> null
        }
    }

    /**
     * Returns true when the link was handled here, false when the web view should load it itself,
     * and null when it wasn't recognised. Opaque URIs such as mailto:x return null early, since
     * Android can't read query parameters from them.
     */
    fun handleUriParams(
        mode: KymWebViewerFragment.ViewMode?,
        uri: Uri,
        backStackRefresh: Boolean = false
    ): Boolean? {

        if (uri.isOpaque) {
            return null
        }

        if (uri.scheme == "kym" || uri.scheme == "cmd") {
            processCommand(uri, mode)
            return true
        } else {
            // Parameters are checked in URI order, and only a value parsing to 1 counts; for
            // example ?keep=0&fullscreen=1 skips keep and routes as fullscreen.
            for (param in uri.queryParameterNames) {
                val value = uri.getQueryParameter(param)
                val intValue = if (value == null) 0 else value.toIntOrNull()

                if (intValue != 1) {
                    continue
                }

                when (param) {
                    "fullscreen" -> {
                        // Already in the requested mode, so the current viewer loads the link
                        // itself.
                        if (mode == KymWebViewerFragment.ViewMode.FULLSCREEN) {
                            return false
                        }
                        dialogRouter?.let { router ->
                            if (backStackRefresh) {
                                // With backStackRefresh the current screen is popped first, so the
                                // new viewer replaces it instead of stacking on it.
                                router.popBackStack2()
                            }
                            val bundle = Bundle().apply {
                                putString("WEB_URL", uri.toString())
                            }
                            pageController.showWithBundle(router, bundle)
                        }
                        return true
                    }
                    "smallview" -> {
                        if (mode == KymWebViewerFragment.ViewMode.SMALL) {
                            return false
                        }
                        dialogRouter?.let { router ->
                            if (backStackRefresh) {
                                router.popBackStack2()
                            }
                            val bundle = Bundle().apply {
                                putString("WEB_URL", uri.toString())
                            }
                            pageController.showWithBundle(router, bundle)
                        }
                        return true
                    }
                    "keep" -> {
                        return false
                    }
                }
            }
        }

        return null
    }

    private fun processCommand(uri: Uri, mode: KymWebViewerFragment.ViewMode?) {

        val cid = uri.getQueryParameter("cid") ?: uri.getQueryParameter("maincid")
        val order = uri.getQueryParameter("order") ?: "0"
        val isOrderPage = order == "1"
        val date = uri.getQueryParameter("date") ?: ""

        when (uri.host) {
            "purchase" -> dialogRouter?.let { router ->
                pageController.openPage(router, cid, null, date, isOrderPage, -1)
            }
            "buy" -> dialogRouter?.let { router ->
                pageController.openPage(router, cid, null, date, true, -1)
            }
            "height" -> {
                val value = uri.getQueryParameter("height")
                // A missing or non-numeric height becomes 0.
                val result = value?.toIntOrNull() ?: 0
                if (mode == KymWebViewerFragment.ViewMode.SMALL || mode == KymWebViewerFragment.ViewMode.FULLSCREEN) {
                    if (result == 0) {
                        dialogRouter?.handleBack()
                    }
                } else {
                    setHeight(result)
                }
            }

        }
    }

    override fun loadPageContent(pageName: Section, publication: Publication2?, issueDate: Int) {
        webContentType = pageName

        // Only reload while visible and not more often than RELOAD_MINIMUM_DELAY
        if (visibility != View.VISIBLE || Date().time - lastLoadTime < RELOAD_MINIMUM_DELAY) {
            return
        }
        lastLoadTime = Date().time
        // Transparent background, so the view shows whatever is behind it while content loads.
        setBackgroundColor(0)

        // Throws ClassCastException if the event sink is any other type.
        val webLinkExtender = AppContainer.get().eventSink as KymWebLinkExtender

        val url = when (pageName) {
            // Only PAGE_0 and PAGE_N1 include the issue date in the URL.
            Section.PAGE_0, Section.PAGE_N1 -> webLinkExtender.webContentUrl(pageName, publication, issueDate)
            else -> webLinkExtender.webContentUrl(pageName, publication)
        }

        // The fetch runs asynchronously, and the client below is replaced on every accepted load.
        loadWebContentData(url, pageName)

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, urlStr: String): Boolean {
                Timber.tag("DEBUGDEBUG")
                Timber.d("shouldOverrideUrlLoading: $urlStr")
                val uri = Uri.parse(urlStr)
                // KEEP never matches fullscreen or smallview, so those flags always route to a new
                // viewer, while keep=1 returns false and the page loads inline.
                handleUriParams(KymWebViewerFragment.ViewMode.KEEP, uri)?.let {
                    return it
                }

                // Any unrecognised link goes to another app. A missing handler or a non-Activity
                // context is caught and logged, and true is still returned, so the web view never
                // navigates there.
                try {
                    (context as Activity).startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (ex: Exception) {
                    Timber.e(ex, "KyMWebViewerLayout")
                }

                return true
            }
        }
    }

    private fun loadWebContentData(urlString: String, pageType: Section) {
        // doOnError sits before map, so it sees errors from loadDataFromUrl only. It runs on the
        // IO thread before the error reaches the subscriber.
        Single.fromCallable { loadDataFromUrl(urlString) }
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                // Fall back to the cached copy when the server can't be reached
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                    // Starts a separate subscription that shows the cached or empty content.
                    readFromCache(pageType, urlString)
                } else {
                    // Other fetch errors, such as an HTTP error status, collapse this whole layout
                    // rather than just the web view.
                    layoutParams.height = 0
                }
            }.map { html ->
                Timber.tag("KYM WEB VIEW")
                Timber.d("$urlString\n$html")
                val webContent = gson.fromJson(html, WebContent::class.java)
                webContent?.let {
                    // Written on the IO thread, before observeOn, so the file write stays off the
                    // main thread.
                    writeToCache(webContent, pageType, urlString)
                }
                webContent
            }
            .observeOn(AndroidSchedulers.mainThread())
            .let { compositeDisposable.add(it.map { webContent -> showWebContent(webContent) }.subscribeQuietly()) }

    }

    private fun readFromCache(pageType: Section, urlString: String) {
        Single.fromCallable {
            // One file per section, named by its value, under the WebContent cache subdirectory.
            val file = File(StorageUtils.getCacheSubdirectory(CACHE_DIRECTORY), pageType.value)
            if (file.exists()) {
                val cachedContent = gson.fromJson(FileIo.read(FileInputStream(file)).toString(), CachedContent::class.java)
                // With the 48-hour period, a copy written 47 hours ago is shown and one written 49
                // hours ago is not.
                if (cachedContent != null &&
                    Date().time - cachedContent.modified < CACHE_EXPIRATION_PERIOD &&
                    (pageType != Section.ORDER || urlString == cachedContent.url)
                ) {
                    return@fromCallable cachedContent.data
                }
            }
            // The fallback has height 0 and admob 0, so the web view collapses and no banner is
            // added.
            WebContent(0, "<HTML></HTML>", 0)
        }
            .subscribeOn(Schedulers.io())
            .doOnError {
                // A read or parse error collapses the web view.
                webView.layoutParams.height = 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .let { compositeDisposable.add(it.map { webContent -> showWebContent(webContent) }.subscribeQuietly()) }
    }

    private fun showWebContent(webContent: WebContent) {
        // A banner is added at index 0, above the web view, only when admob is 1, the section maps
        // to a placement and a top banner unit exists. NONE never gets one.
        // The banner of the content shown before is removed first, so reloads don't pile them up.
        bannerView?.let { removeView(it) }
        webContentType
            ?.let { pageTypeToBannerPlacement(it) }
            ?.takeIf { webContent.admob == 1 }
            ?.let { placement ->
                adsRepository.find<AdUnit.BannerUnit>(placement, Position.TOP)
                    ?.let { BannerHost.Defaults.createView(advertisementFramework, context, it, null, null, null, null, 0x3c, null) }
            }?.let { bannerView = it; addView(it, 0) }
        // Empty base and history URLs, so relative links in the HTML have no base to resolve
        // against.
        webView.loadDataWithBaseURL("", webContent.html, "text/html", "UTF-8", "")
        setHeight(webContent.height)
    }

    /**
     * Converts dp to pixels, so 120 at density 2.5 becomes 300 px. Reassigning layoutParams makes
     * the change take effect.
     */
    private fun setHeight(height: Int) {
        webView.layoutParams = webView.layoutParams.apply {
            this.height = (height * DeviceUtils.density).toInt()
            // Under an AppBarLayout, the status bar height is kept free below the web view.
            val layoutParams = this as? AppBarLayout.LayoutParams
            layoutParams?.apply {
                bottomMargin = DeviceUtils.getStatusBarHeight(context)
            }
        }
    }


    /**
     * Overwrites the previous file for this section, stamped with the current time for the expiry
     * check.
     */
    private fun writeToCache(webContent: WebContent, pageType: Section, url: String) {
        val cached = gson.toJson(CachedContent(webContent, Date().time, url))
        val file = File(StorageUtils.getCacheSubdirectory(CACHE_DIRECTORY), pageType.value)
        FileIo.writeText(cached, file)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes pending loads so their callbacks don't update a detached view, and leaves
        // the composite usable for later loads.
        compositeDisposable.clear()
    }

    /** Back and forward move through the web view's own history (the viewer's toolbar buttons). */
    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    fun canGoForward(): Boolean = webView.canGoForward()

    fun goForward() = webView.goForward()

    // Let the parent intercept touch events again
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches on this layout release any earlier disallow request, so the parent can take over
        // the gesture.
        parent.requestDisallowInterceptTouchEvent(false)
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * All times are in milliseconds; 48 hours is 172,800,000, which fits in an Int.
         */
        const val RELOAD_MINIMUM_DELAY = 2000
        const val CACHE_EXPIRATION_PERIOD = 48 * 60 * 60 * 1000
        const val CACHE_DIRECTORY = "WebContent"
        /**
         * Used for the connect and the read timeout each.
         */
        const val REQUEST_TIMEOUT = 5000

        /** The body of the web content request at urlString, read on the caller's thread. */
        @JvmStatic
        fun fetchDataFromUrl(layout: KyMWebViewerLayout, urlString: String): String = layout.loadDataFromUrl(urlString)

        /** Hands a loaded value to the load subscription's callback; a null callback throws. */
        @JvmStatic
        fun acceptForLoad(callback: Function1<Any?, Unit>, value: Any?) {
            callback(value)
        }

        /** Hands value to a callback of this view's loads. */
        @JvmStatic
        fun dispatch(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        /** Applies a cache-mapping callback of this view's loads to value and returns its result. */
        @JvmStatic
        fun invokeForCache(callback: Function1<Any?, Any?>, value: Any?): Any? = callback(value)
    }
    /**
     * Blocking; it runs on the IO scheduler through loadWebContentData. An error status makes
     * inputStream throw, which reaches doOnError as a non-network error.
     */
    private fun loadDataFromUrl(urlString: String): String {
        val url = URL(urlString)
        val urlConnection = url.openConnection() as HttpURLConnection

        urlConnection.connectTimeout = REQUEST_TIMEOUT
        urlConnection.readTimeout = REQUEST_TIMEOUT

        val result = StringBuilder()
        val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))

        try {
            var line = reader.readLine()
            while (line != null) {
                // Newlines go only between lines, so lines "a" and "b" give "a\nb" with no
                // trailing newline.
                if (result.isNotEmpty()) {
                    result.append('\n')
                }
                result.append(line)
                line = reader.readLine()
            }
        } finally {
            reader.close()
        }

        return result.toString()
    }
}
