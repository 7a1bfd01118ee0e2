/*
 * Shrinks a view slightly while it is pressed and springs it back on release. Each animatePress
 * call reads the view's drawable state and starts an animation only when the pressed state differs
 * from the last animated one and no animation is running. PressAnimationListener clears the
 * running animator when the animation ends and calls animatePress again, so changes made
 * mid-animation are picked up afterwards.
 */
package app.press;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class PressScaleAnimator {

    public final View view;
    /**
     * Scale used while pressed, set to 0.95.
     */
    public final float pressedScale;
    /**
     * Pressed state of the last animation that was started, compared against the view's current
     * state.
     */
    public boolean pressed;
    /**
     * Animation in progress, or null when idle; while it is set, new calls start nothing.
     */
    public AnimatorSet animator;

    public PressScaleAnimator(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.pressedScale = 0.95f;
    }

    /**
     * Scans the drawable state for state_pressed. If it differs from pressed and nothing is
     * running, it centres the pivot and animates X and Y together over 200 ms. A press goes from
     * the current scale to 0.95 with deceleration, and a release goes back to 1 with an overshoot
     * of tension 3.
     */
    public final void animatePress() {
        AnimatorSet animatorSet;
        AnimatorSet animatorSet2;
        int[] drawableState = view.getDrawableState();
        Intrinsics.checkNotNullExpressionValue(drawableState, "getDrawableState(...)");
        boolean isPressed = false;
        for (int state : drawableState) {
            if (state == android.R.attr.state_pressed) {
                isPressed = true;
            }
        }
        if (this.pressed != isPressed && this.animator == null) {
            // The pivot is moved to the measured centre, so the view shrinks toward its middle and
            // not its top-left corner.
            float pivotX = view.getMeasuredWidth() / 2.0f;
            if (view.getPivotX() != pivotX) {
                view.setPivotX(pivotX);
            }
            float pivotY = view.getMeasuredHeight() / 2.0f;
            if (view.getPivotY() != pivotY) {
                view.setPivotY(pivotY);
            }
            this.pressed = isPressed;
            float scaleX = view.getScaleX();
            float targetScale;
            if (isPressed) {
                targetScale = this.pressedScale;
            } else {
                targetScale = 1.0f;
            }
            animatorSet2 = new AnimatorSet();
            animatorSet2.setDuration(200L);
            animatorSet2.setInterpolator(isPressed ? new DecelerateInterpolator() : new OvershootInterpolator(3.0f));
            // Both axes start from scaleX, so a view that is scaled the same on both axes stays
            // uniform.
            animatorSet2.play(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX, targetScale)).with(ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleX, targetScale));
            animatorSet2.setDuration(200L);
            this.animator = animatorSet2;
            // The listener clears this animator when the animation ends or is cancelled, which
            // lets the next state change start a new one.
            animatorSet2.addListener(new PressAnimationListener(this));
            animatorSet = this.animator;
            if (animatorSet == null) {
                return;
            }
            animatorSet.start();
        }
    }
}
