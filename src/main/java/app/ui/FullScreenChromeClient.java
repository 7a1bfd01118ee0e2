/*
 * Chrome client that moves web video into full screen by swapping views. When the page asks for a
 * custom view, the web view is hidden, the full-screen flag is set, and the custom view is added
 * to the container filling it on a black background. Hiding reverses this: the custom view is
 * detached, the flag cleared and the web view shown again. Both callbacks first ask VideoWebView
 * whether to ignore the request, and the hide step relies on a custom view stored by an earlier
 * show.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.VideoWebView;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenChromeClient extends WebChromeClient {
    public final ViewGroup container;
    public View customView;
    public final VideoWebView webView;

    @Override 
    public final void onHideCustomView() {
        // Ignored requests leave the views and the full-screen flag untouched.
        if (VideoWebView.shouldIgnoreCustomView(this.webView)) {
            return;
        }
        View view = this.customView;
        if (view != null) {
            // The view is removed only while it still has a parent, so hiding twice does not fail
            // on removal.
            if (view.getParent() != null) {
                ViewGroup viewGroup = this.container;
                View view2 = this.customView;
                if (view2 != null) {
                    viewGroup.removeView(view2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCustomView");
                    throw null;
                }
            }
            this.webView.setMFullScreen(false);
            View view3 = this.webView.webView;
            if (view3 != null) {
                view3.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomView");
            throw null;
        }
    }

    @Override 
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(customViewCallback, "callback");
        if (VideoWebView.shouldIgnoreCustomView(this.webView)) {
            return;
        }
        // The view is kept so onHideCustomView can later take it out of the container.
        this.customView = view;
        View view2 = this.webView.webView;
        if (view2 != null) {
            view2.setVisibility(8);
            this.webView.setMFullScreen(true);
            // -1 is MATCH_PARENT for both width and height, so the video covers the whole
            // container.
            view.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -1));
            view.setBackgroundResource(R.color.black);
            this.container.addView(view);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        throw null;
    }

    public FullScreenChromeClient(VideoWebView videoWebView, ViewGroup viewGroup) {
        super();
        this.webView = videoWebView;
        this.container = viewGroup;
    }
}
