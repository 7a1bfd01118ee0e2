/*
 * Copies each animation frame's color onto a LabeledEditTextLayout's label text. The animated
 * value must be an Integer, as the ArgbEvaluator in LabelFocusListener produces, or the cast
 * throws.
 */
package listeners;

import android.animation.ValueAnimator;

import com.evsanor.dravino.android.accounts.payment.view.LabeledEditTextLayout;

public final class LabelColorUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    public final LabeledEditTextLayout label;

    public LabelColorUpdateListener(LabeledEditTextLayout label) {
        this.label = label;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.label.labelView.setTextColor(((Integer)animation.getAnimatedValue()).intValue());
    }
}
