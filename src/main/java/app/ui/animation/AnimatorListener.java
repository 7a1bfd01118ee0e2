/*
 * Declares a single callback for when an Animator finishes.
 */
package app.ui.animation;

import android.animation.Animator;

public interface AnimatorListener {

    void onAnimationEnd2(Animator animation);
}
