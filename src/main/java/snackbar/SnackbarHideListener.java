/*
 * At animation start it fades the content layout's child b, and child c when visible, from full to
 * zero opacity over 180 ms with no delay. At animation end it calls the bar's e(), as
 * SnackbarDismissListener does.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int event;

    @Override
    public final void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        contentLayout.b.setAlpha(1.0F);
        contentLayout.b.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        // A visibility of 0 is View.VISIBLE, so a hidden or gone c is left untouched.
        if (contentLayout.c.getVisibility() == 0) {
            contentLayout.c.setAlpha(1.0F);
            contentLayout.c.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }

    public SnackbarHideListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }
}
