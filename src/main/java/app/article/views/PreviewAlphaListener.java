/*
 * Animator listener that copies each animated value into the alpha of both preview layers so they
 * fade together; the animator must produce Float values or the cast fails.
 */
package app.article.views;

import android.animation.ValueAnimator;

import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview;

public final class PreviewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedPagePreview preview;

    public PreviewAlphaListener(AnimatedPagePreview preview) {
        super();
        this.preview = preview;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        this.preview.primaryLayer.setAlpha(alpha);
        this.preview.secondaryLayer.setAlpha(alpha);
    }
}
