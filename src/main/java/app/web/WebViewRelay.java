package app.web;

import android.webkit.WebView;

/** Holds the web view that scripts are relayed to (see app.textview.ScriptTask). */
public final class WebViewRelay {
    public final WebView webView;

    public WebViewRelay(WebView webView) {
        this.webView = webView;
    }
}
