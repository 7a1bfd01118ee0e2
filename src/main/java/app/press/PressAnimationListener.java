/*
 * Ends or resets a press-scale animation for a PressScaleAnimator. On cancel the view snaps back
 * to full size and counts as not pressed. On end the animator slot is cleared and the press check
 * runs again, so a press state that changed during the animation gets its own animation.
 */
package app.press;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PressAnimationListener extends AnimatorListenerAdapter {

    public final PressScaleAnimator scaleAnimator;

    public PressAnimationListener(PressScaleAnimator pressScaleAnimator) {
        super();
        this.scaleAnimator = pressScaleAnimator;
    }

    /**
     * Clears the running animator, marks the view unpressed and restores scale 1, so no
     * half-finished scale stays on the view.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationCancel(animator);
        scaleAnimator.animator = null;
        scaleAnimator.pressed = false;
        scaleAnimator.view.setScaleX(1.0f);
        scaleAnimator.view.setScaleY(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        // Must be cleared before animatePress runs, because animatePress starts nothing while an
        // animator is set.
        scaleAnimator.animator = null;
        scaleAnimator.animatePress();
    }
}
