/*
 * Bundles three unrelated UI tasks into one Runnable, casting target and argument by kind. Kind 0
 * expects a RecyclerView and a DownloadsViewModel, and kind 1 a PageCoverHolder and a Drawable.
 * Any other kind expects a WebViewRelay and a RelayEndpoint. A mismatched pair throws
 * ClassCastException when run executes.
 */
package app.ui.actions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravino.issues.DownloadsViewModel
import app.webview.RelayEndpoint
import app.web.WebViewRelay
import com.evsanor.dravino.android.reading.nativeflow.views.PageCoverHolder

/**
 * Runs one of several deferred UI actions, chosen by [kind], on the given [target] and [argument].
 */
class DispatchRunnable(val target: Any, val argument: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Reports how many list items are currently visible.
                val recyclerView = target as RecyclerView
                val downloadsViewModel = argument as DownloadsViewModel
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                if (findFirstVisibleItemPosition != -1 && findLastVisibleItemPosition != -1) {
                    // Positions count inclusively, so first 2 and last 5 give 4. If either
                    // position is -1, nothing is pushed.
                    downloadsViewModel.pageCount.onNext((findLastVisibleItemPosition + 1) - findFirstVisibleItemPosition)
                }
            }
            1 -> {
                // Shows the loaded cover and hides the progress indicator.
                val pageCoverHolder = target as PageCoverHolder
                val drawable = argument as Drawable
                pageCoverHolder.coverLoader.parent.coverImage.setImageDrawable(drawable)
                pageCoverHolder.coverLoader.parent.progressView.visibility = View.GONE
            }
            else -> {
                val webViewRelay = target as WebViewRelay
                argument as RelayEndpoint
                // The endpoint id is placed inside single quotes in the script, and the null
                // callback discards the result.
                webViewRelay.webView.evaluateJavascript("JalbeTix_Core_WebviewRelay_exports.destroyEndpoint('${argument.id}')", null)
            }
        }
    }
}
