/*
 * Web client for video pages that acts when a page finishes loading. It posts a simulated-touch
 * task onto the inner web view's queue, so it runs after the current layout pass. It then logs a
 * "firstStart" video event with the page's issue analytics data. A missing inner web view raises
 * an uninitialized-property error.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.issue.MediaContent;
import app.textview.TouchSimulateTask;
import com.evsanor.dravino.android.view.VideoWebView;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPageClient extends WebViewClient {
    public static final int DEFAULT_STATE;
    public final ViewGroup container;
    public final VideoWebView webView;

    @Override 
    public final void onPageFinished(WebView webView2, String str) {
        Intrinsics.checkNotNullParameter(webView2, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        View view = this.webView.webView;
        if (view != null) {
            // Posting on the view defers the task until the view's queued work has run.
            view.post(new TouchSimulateTask(this.webView, this.container, 1));
            this.webView.analytics.onIssuePageRequested(MediaContent.MediaType.video, "firstStart", this.webView.analyticsData.issueDate, this.webView.analyticsData.issueSlug, this.webView.analyticsData.pageNumber);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        throw null;
    }

    public VideoPageClient(VideoWebView videoWebView, ViewGroup viewGroup) {
        super();
        this.webView = videoWebView;
        this.container = viewGroup;
    }

    static {
        DEFAULT_STATE = 0;
    }
}
