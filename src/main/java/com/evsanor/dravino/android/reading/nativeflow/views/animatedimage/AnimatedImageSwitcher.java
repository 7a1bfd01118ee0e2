package com.evsanor.dravino.android.reading.nativeflow.views.animatedimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

/**
 * An article image that cycles through its pictures: they sit in imageCycler, and each step
 * (TaskRunnable case 1) shows the next one with a fade.
 */
public class AnimatedImageSwitcher extends FrameLayout {
    public final ViewFlipper imageCycler;

    public AnimatedImageSwitcher(Context context) {
        this(context, null);
    }

    public AnimatedImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageCycler = new ViewFlipper(context);
        imageCycler.setInAnimation(context, android.R.anim.fade_in);
        imageCycler.setOutAnimation(context, android.R.anim.fade_out);
        addView(imageCycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
