/*
 * Animates a LabeledEditTextLayout's label color over 500 ms whenever focus is gained or lost,
 * with each frame applied by LabelColorUpdateListener.
 */
package listeners;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.payment.view.LabeledEditTextLayout;

public final class LabelFocusListener implements  View.OnFocusChangeListener {
    public final LabeledEditTextLayout label;

    public LabelFocusListener(LabeledEditTextLayout label) {
        this.label = label;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        LabeledEditTextLayout label = this.label;
        int endColor = label.getResources().getColor(R.color.white);
        int startColor = label.getResources().getColor(R.color.dravino_main_green);
        // Despite the variable names, gaining focus animates from white to the main green and
        // losing focus goes from green back to white. A new animator starts on every focus change.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), hasFocus ? endColor : startColor, hasFocus ? startColor : endColor);
        animator.addUpdateListener(new LabelColorUpdateListener(label));
        animator.setDuration(500);
        animator.start();
    }
}
