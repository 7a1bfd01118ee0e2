/*
 * Adds bounce overscroll and a parallax header to a nested scroll view for an article screen. The
 * overscroll decorator's state changes re-arm a 300 ms delayed message 1 on the handler, and its
 * update callbacks go to a LibraryController. onScrollChanged drives ArticleDetailsView directly:
 * it shifts the header at half speed, records the deepest visible bottom edge and, on phones,
 * reports scrolling to the reading tracker. scrollListener is cast without checks, so any listener
 * set must be an ArticleDetailsView.ParallaxScrollListener. On detach the handler's pending
 * message is removed and the handler is dropped.
 */
package com.evsanor.dravino.android.view;

import handlers.LibraryController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.category.UpdateRunnable;

import util.DeviceUtils;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import n8.NestedScrollViewOverScrollDecorAdapter;

import tracking.ReadingTracker;

public class ParallaxOverScrollView extends NestedScrollView
{
    public static final int DEFAULT_MODE = 0;
    @SuppressLint("HandlerLeak")
    public OverScrollHandler handler;

    /**
     * Must be an ArticleDetailsView.ParallaxScrollListener; other implementations fail the casts
     * below with ClassCastException.
     */
    public ParallaxListener scrollListener;

    /**
     * All three constructors create the handler before initParallax, because the listeners it
     * installs use the handler.
     */
    public ParallaxOverScrollView(Context context) {
        super(context);
        handler = new OverScrollHandler();
        initParallax();
    }

    public ParallaxOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new OverScrollHandler();
        initParallax();
    }

    public ParallaxOverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new OverScrollHandler();
        initParallax();
    }

    public void setListener(ParallaxListener listener) {
        this.scrollListener = listener;
    }

    public final void initParallax() {

        // The adapter lets the bounce decorator read this view's scroll position.
        VerticalOverScrollBounceEffectDecorator decor = new VerticalOverScrollBounceEffectDecorator(new NestedScrollViewOverScrollDecorAdapter(this));
        decor.setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public final void onOverScrollStateChange(IOverScrollDecor overScrollDecor, int oldState, int newState) {
                // Each state change restarts a 300 ms pending message 1. The handler is null
                // after detach, hence the check.
                if (handler != null) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 300);
                }
            }
        });
        decor.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public final void onOverScrollUpdate(IOverScrollDecor overScrollDecor, int state, final float translation) {
                // An update only re-arms a timer that is already pending. Translation updates
                // alone never start it.
                if (handler != null && handler.hasMessages(1)) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 300);
                }
                // The article's top view and overlay follow the overscroll translation.
                if (scrollListener != null) {
                    ArticleDetailsView.ParallaxScrollListener listener =
                            (ArticleDetailsView.ParallaxScrollListener) scrollListener;
                    listener.articleView.topView.setTranslationY(translation);
                    listener.articleView.topOverlay.setTranslationY(translation);
                }
            }
        });
        // The decorator keeps one update listener: LibraryController, which does the same work as
        // the listener above, takes its place.
        decor.setOverScrollUpdateListener(new LibraryController(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pending messages are removed before the handler is dropped, so none is delivered after
        // detach.
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        super.onDetachedFromWindow();

    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Positive dy means the content moved up (scrolling down).
            int dy = t - oldt;
            ArticleDetailsView.ParallaxScrollListener listener =
                    (ArticleDetailsView.ParallaxScrollListener) scrollListener;
            // The header moves at half the scroll speed.
            listener.articleView.parallaxHeader.setTranslationY(Math.max(0, t / 2));
            ArticleDetailsView articleView = listener.articleView;
            // Grows only: with a 1000 px view at t 500 it records 1500, and scrolling back up
            // never lowers it.
            articleView.maxScrollBottom = Math.max(articleView.maxScrollBottom, listener.scrollView.getHeight() + t);
            // Reading progress is tracked on phones only.
            if (!DeviceUtils.isTablet()) {
                listener.readingTracker.onScroll(t, dy);
                // Scrolled to the very end of the content.
                if (listener.scrollView.getHeight() + t == listener.scrollView.getChildAt(0).getHeight()) {
                    ReadingTracker tracker = (ReadingTracker) listener.readingTracker;
                    tracker.scrolledToEnd = true;
                    // Runs 500 ms later on the tracker's host, and is posted again each time the
                    // end is reached.
                    tracker.host.postDelayed(new UpdateRunnable(tracker, 3), 500L);
                }
            }
        }
    }

    /**
     * Has no methods; the code uses only its ParallaxScrollListener implementation.
     */
    public interface ParallaxListener {
    }

    @SuppressLint("HandlerLeak")
    class OverScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
