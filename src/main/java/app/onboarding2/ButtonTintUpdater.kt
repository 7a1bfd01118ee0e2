/*
 * On each animation frame, wraps the animator's current value, cast to an Int color, in a
 * single-color list and uses it as the button's background tint.
 */
package app.onboarding2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.view.ViewCompat

class ButtonTintUpdater(private val continueButton: Button) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val colorList = ColorStateList.valueOf(animator.animatedValue as Int)
        // Applies the animated color to the button
        ViewCompat.setBackgroundTintList(continueButton, colorList)
    }
}
