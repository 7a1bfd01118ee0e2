/*
 * Page layer for video, YouTube and audio media that copies its fields from a MediaContent and may
 * host a BaseVideoView inside the page's ViewGroup. draw either sizes and positions an attached
 * non-inline player through its layout params, or computes bounds and hands drawing to the base
 * layer. detach, dismissIfClosed and detachCallback each remove and release the player and clear
 * attached.
 */
package app.issue;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.evsanor.dravino.android.view.BaseVideoView;

import app.handlers2.RichMediaVideoData;

public final class VideoLayer extends BaseLayer {

    public BaseVideoView videoView;
    public boolean tooSmall;
    public boolean attached;
    public RectF bounds;
    public RichMediaVideoData callback = null;
    /** Where playback starts (ms); 0 plays from the beginning. */
    public int startPosition;

    public VideoLayer(MediaContent media) {
        this.rect = media.rect;
        this.url = media.url;
        this.id = media.id;
        this.name = media.name;
        this.type = media.type;
        this.thumbUrl = media.thumbUrl;
        this.autoplay = media.autoplay;
        // A width or height below 120 page units marks the layer too small; only such layers are
        // dismissed by dismissIfClosed once their player closes.
        tooSmall = this.rect.width < 120 || this.rect.height < 120;
        this.bounds = new RectF();
    }

    @Override
    public final void detach(ViewGroup parent) {
        if (videoView != null) {
            parent.removeView(videoView);
            videoView.release(parent);
        }

        attached = false;
    }

    @Override
    public final void draw(Canvas canvas, float zoomScale, RectF pageAddedHorizontalSpace) {
        boolean handled = false;

        // An attached non-inline player is sized to the zoom-scaled rect and offset by the page's
        // added space, e.g. a 200 by 100 rect at zoom 1.5 gives 300 by 150.
        if (attached && !(videoView != null && videoView.isInline())) {

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            layoutParams.width = (int) ((rect.width) * zoomScale);
            layoutParams.height = (int) ((rect.height) * zoomScale);
            layoutParams.leftMargin = (int) (pageAddedHorizontalSpace.left);
            // Audio takes bottom minus rect top plus rect height as its top margin, e.g. bottom
            // 900, top 100 and height 50 give 850; other types use the space's top.
            layoutParams.topMargin = (int) (type == MediaType.audio ? pageAddedHorizontalSpace.bottom - this.rect.top + this.rect.height : pageAddedHorizontalSpace.top);
            videoView.setLayoutParams(layoutParams);

            handled = true;
        }

        if (!handled) {
            // Otherwise the bounds start at the space's top-left corner and extend by the
            // zoom-scaled size, and the player, if any, gets them before the base layer draws.
            bounds.left = pageAddedHorizontalSpace.left;
            bounds.top = pageAddedHorizontalSpace.top;
            bounds.right = pageAddedHorizontalSpace.left + rect.width * zoomScale;
            bounds.bottom = pageAddedHorizontalSpace.top + rect.height * zoomScale;

            if (videoView != null) {
                videoView.setBounds(bounds);
            }

            super.draw(canvas, zoomScale, pageAddedHorizontalSpace);
        }
    }

    @Override
    public final boolean dismissIfClosed(ViewGroup parent) {
        if (tooSmall && videoView != null && videoView.videoClosed) {
            if (videoView != null) {
                parent.removeView(videoView);
                videoView.release(parent);
            }
            attached = false;
            parent.postInvalidate();
            return true;
        }
        return false;
    }

    @Override
    public final void resetLayout() {

        if (videoView != null && videoView.isInline()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            // -1 is MATCH_PARENT, so an inline player fills its parent with no offset.
            layoutParams.width = -1;
            layoutParams.height = -1;
            videoView.setLayoutParams(layoutParams);
        }

    }
    /** A player attached to the page and not closed is playing. */
    @Override
    public final boolean isPlaying() {
        return attached && videoView != null && !videoView.videoClosed;
    }

    /** The attached player stays; it is laid out again for the rebuilt page geometry. */
    @Override
    public final void resume() {
        if (attached && videoView != null) {
            videoView.requestLayout();
        }
    }

    /**
     * Returns 2 for video whose URL contains player.vimeo.com, 0 for other video, 1 for YouTube
     * and -1 for every other type.
     */
    public final int getPlayerType() {

        if (type == MediaContent.MediaType.video) {

            if (url.contains("player.vimeo.com")) {
                return 2;
            } else {
                return 0;
            }

        } else if (type == MediaContent.MediaType.youtube) {
            return 1;
        } else {
            return -1;
        }
    }
    /**
     * Invoked when the player detaches itself; it removes the view from whichever parent holds it
     * at that moment and asks that parent to redraw.
     */
    public BaseVideoView.VideoListener detachCallback = new BaseVideoView.VideoListener() {
        @Override
        public final void onVideoDetached() {
            ViewGroup parent = (ViewGroup) videoView.getParent();

            if (videoView != null) {
                parent.removeView(videoView);
                videoView.release(parent);
            }

            attached = false;
            parent.postInvalidate();
        }
    };
}
