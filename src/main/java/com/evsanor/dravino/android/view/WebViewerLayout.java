package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.ui.MainSection;
import com.evsanor.dravino.android.core.catalog.Publication2;

/**
 * A web view in a frame: loads a URL, an HTML string or an HTML raw resource, and reports the
 * loading start, progress and end (with the page title) to its listener. Subclasses supply the
 * content of the app's sections through {@link #loadPageContent(MainSection, Publication2, int)}.
 */
public class WebViewerLayout extends FrameLayout {
    public interface WebViewerListener {
        void onLoadStarted();

        void onProgressChanged(int progress);

        void onLoadFinished(String title);
    }

    private final WebView webView;
    private WebViewerListener listener;

    public WebViewerLayout(Context context) {
        this(context, null);
    }

    public WebViewerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onLoadStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onLoadFinished(view.getTitle());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    /** The URL of the page on show, or null. */
    public String getUrl() {
        return webView.getUrl();
    }

    public void setListener(WebViewerListener listener) {
        this.listener = listener;
    }

    public void loadExternalResource(String url) {
        webView.loadUrl(url);
    }

    /** Shows the given HTML. */
    public void loadContent(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** Shows the HTML held in the given raw resource; an id of 0 shows nothing. */
    public void loadInternalResource(int resourceId) {
        if (resourceId == 0) {
            return;
        }
        try (InputStream input = getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            loadContent(new String(output.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            timber.log.Timber.Forest.e(e);
        }
    }

    public void loadPageContent(MainSection section) {
        loadPageContent(section, null, 0);
    }

    /**
     * Loads the web content of a section of the app. This layout has no source for it, so it
     * hides itself; subclasses that know where the content lives override this.
     */
    public void loadPageContent(MainSection section, Publication2 publication, int issueDate) {
        setVisibility(View.GONE);
    }
}
