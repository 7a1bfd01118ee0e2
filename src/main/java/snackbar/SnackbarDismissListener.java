/*
 * Animator listener for a BaseTransientBottomBar that calls the bar's e() when its animation ends.
 * It also holds an event int alongside the bar.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int event;

    public SnackbarDismissListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
