package app.ui.animation;

import android.view.View;

public abstract class ViewGridAnimator {

    public final float scaleTo;
    public final float scaleFrom;
    public final float offsetTo;
    public final float offsetFrom;

    public View[][] viewGrid;
    public float[][] offsetGrid;
    public long startTime;

    /**
     * Start and end values are equal, so scale stays at 0.6 and offset at 0 throughout.
     */
    public ViewGridAnimator() {
        this.scaleFrom = 0.6f;
        this.offsetFrom = 0.0f;
        this.scaleTo = 0.6f;
        this.offsetTo = 0f;
    }
}
