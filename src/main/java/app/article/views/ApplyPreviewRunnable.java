/*
 * Deferred step that swaps a page preview. run puts the drawable into the secondary image, then
 * starts the in animation on the primary layer and the out animation on the secondary layer. All
 * inputs are fixed at construction, so the runnable can be posted and executed later on the UI
 * thread.
 */
package app.article.views;

import android.graphics.drawable.Drawable;
import android.view.animation.AnimationSet;

import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview;

public final class ApplyPreviewRunnable implements Runnable {
    public final AnimatedPagePreview.PreviewTarget holder;
    public final Drawable drawable;
    public final AnimationSet inAnimation;
    public final AnimationSet outAnimation;

    public ApplyPreviewRunnable(AnimatedPagePreview.PreviewTarget holder, Drawable drawable, AnimationSet inAnimation, AnimationSet outAnimation) {
        super();
        this.holder = holder;
        this.drawable = drawable;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    @Override
    public final void run() {
        AnimatedPagePreview.PreviewTarget target = this.holder;
        Drawable image = this.drawable;
        AnimationSet firstAnimation = this.inAnimation;
        AnimationSet secondAnimation = this.outAnimation;
        target.outer.secondaryImage.setImageDrawable(image);
        target.outer.primaryLayer.startAnimation(firstAnimation);
        target.outer.secondaryLayer.startAnimation(secondAnimation);
    }
}
