/*
 * Mirror of SnackbarHideListener. At animation start, child b, and c when visible, are set
 * transparent and then fade to full opacity over 180 ms after a 70 ms delay. At animation end the
 * bar's f() is called.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        contentLayout.b.setAlpha(0.0F);
        contentLayout.b.animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        // A visibility of 0 is View.VISIBLE, so only a shown c is faded in and a hidden one keeps
        // its alpha.
        if (contentLayout.c.getVisibility() == 0) {
            contentLayout.c.setAlpha(0.0F);
            contentLayout.c.animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.f();
    }
}
