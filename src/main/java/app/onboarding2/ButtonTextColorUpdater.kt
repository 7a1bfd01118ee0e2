/*
 * Sets the button's text color on each animation frame from the animator's current value, which
 * must be an Int color.
 */
package app.onboarding2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.Button

class ButtonTextColorUpdater(private val continueButton: Button) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        continueButton.setTextColor(ColorStateList.valueOf(animator.animatedValue as Int))
    }
}
