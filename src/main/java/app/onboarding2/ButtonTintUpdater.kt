package app.onboarding2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.Button
import b1.e0_2

class ButtonTintUpdater(private val continueButton: Button) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Int colors, or this cast throws ClassCastException.
        val colorList = ColorStateList.valueOf(animator.animatedValue as Int)
        // Applies the animated color to the button
        e0_2.i_2.q(continueButton, colorList)
    }
}
