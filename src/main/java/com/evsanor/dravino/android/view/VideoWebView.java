package com.evsanor.dravino.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.analytics3.CompositeAnalyticsTracker;
import app.di.AppContainer;
import app.handlers2.RichMediaVideoData;
import app.ui.FullScreenChromeClient;
import app.ui.VideoPageClient;

/**
 * A page video played by a web player (player types 1 and 2): the video's URL is loaded into a
 * web view placed over the page. The web player's own full-screen view is moved into the container
 * by FullScreenChromeClient; each finished load taps the player to start it (VideoPageClient).
 */
@SuppressLint("ViewConstructor")
public class VideoWebView extends BaseVideoView {
    public final CompositeAnalyticsTracker analytics;
    public final RichMediaVideoData analyticsData;
    public final String videoUrl;
    public WebView webView;
    /** The video's box within the container; the simulated tap aims at its centre. */
    public ViewGroup.MarginLayoutParams mViewParams;

    @SuppressLint("SetJavaScriptEnabled")
    public VideoWebView(Context context, ViewGroup container, String videoUrl, boolean forceFullScreen,
            BaseVideoView.VideoListener onCancelListener, RichMediaVideoData analyticsData) {
        super(context);
        this.videoUrl = videoUrl;
        this.analyticsData = analyticsData;
        this.analytics = AppContainer.getExistingInstance().cacheHelper;
        this.mForceFullScreen = forceFullScreen;
        this.mOnCancelListener = onCancelListener;
        this.mViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new FullScreenChromeClient(this, container));
        webView.setWebViewClient(new VideoPageClient(this, container));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Custom (full-screen) views are ignored once the video is closed or detached. */
    public static boolean shouldIgnoreCustomView(VideoWebView view) {
        return view.videoClosed || !view.attached;
    }

    public void setMFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /** Loads the player and attaches the view. */
    public void start(int startPosition) {
        attached = true;
        playVideo(videoUrl);
    }

    @Override
    public void playVideo(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void updateViewRect(RectF parentBounds) {
        mViewParams.leftMargin = (int) parentBounds.left;
        mViewParams.topMargin = (int) parentBounds.top;
        mViewParams.width = (int) parentBounds.width();
        mViewParams.height = (int) parentBounds.height();
        if (!isFullScreen()) {
            setLayoutParams(new ViewGroup.MarginLayoutParams(mViewParams));
        }
    }

    @Override
    public boolean isFullScreen() {
        return mForceFullScreen || mFullScreen;
    }

    @Override
    public void releasePlayback(ViewGroup parent) {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.destroy();
    }
}
