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

    /** The views of a staggered grid animation, one array per row. */
    public View[][] views;
    /** Each view's start delay, in multiples of duration, in the shape of views. */
    public float[][] timings;
    /** How long each view animates, in milliseconds. */
    public long duration;
    /**
     * Stagger steps, in multiples of duration: each column and each row starts this much later;
     * the extra delays are added from the second column or row on.
     */
    public float columnDelay = 0.25f;
    public float columnExtraDelay = 0f;
    public float rowDelay = 0.5f;
    public float rowExtraDelay = 0f;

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
