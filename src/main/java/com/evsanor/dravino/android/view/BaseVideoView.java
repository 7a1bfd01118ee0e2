package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A video placed over a page. Subclasses play the media; this class keeps the full-screen state,
 * the closed flag and the listener told when the user closes the video.
 */
public abstract class BaseVideoView extends FrameLayout {
    /** Told when the video is closed and should be detached from its page. */
    public interface VideoListener {
        void onVideoDetached();
    }

    /** Full screen is forced by the caller and cannot be left. */
    protected boolean mForceFullScreen;
    /** Full screen was switched on by the user. */
    protected boolean mFullScreen;
    protected VideoListener mOnCancelListener;
    /** Whether the view is attached to its page. */
    public boolean attached;
    /** Set once the user closes the video. */
    public boolean videoClosed;

    /** The media this view plays, for views that are given it after construction. */
    public String mediaUrl;
    /** Where playback starts (ms), as start was given it. */
    protected int mStartPosition;

    /**
     * Attaches the view and starts playing mediaUrl; startPosition is where playback starts (ms).
     * Views that take their media at construction (the web player) override this.
     */
    public void start(int startPosition) {
        attached = true;
        mStartPosition = startPosition;
        if (mediaUrl != null) {
            playVideo(mediaUrl);
        }
    }

    public BaseVideoView(Context context) {
        super(context);
    }

    public abstract void playVideo(String url);

    /** Places the video within the given page bounds. */
    public abstract void updateViewRect(RectF parentBounds);

    public abstract boolean isFullScreen();

    /** Stops the playback before the view leaves the given parent. */
    public abstract void releasePlayback(ViewGroup parent);

    /** An inline video fills its parent (full screen) instead of following the page bounds. */
    public boolean isInline() {
        return isFullScreen();
    }

    public void setBounds(RectF bounds) {
        updateViewRect(bounds);
    }

    public void release(ViewGroup parent) {
        attached = false;
        releasePlayback(parent);
    }

    /** Closes the video and tells the listener, which detaches it. */
    public void cancelEdit() {
        videoClosed = true;
        if (mOnCancelListener != null) {
            mOnCancelListener.onVideoDetached();
        }
    }
}
