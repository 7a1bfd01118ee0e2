/*
 * Relays focus changes to the EditTextSpinner's own focus listener, reporting the spinner itself
 * as the view rather than the child that changed; does nothing when no listener is set.
 */
package listeners;

import android.view.View;

import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final class SpinnerFocusListener  implements View.OnFocusChangeListener {
    public final EditTextSpinner spinner;
    public SpinnerFocusListener(EditTextSpinner spinner) {
        this.spinner = spinner;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        EditTextSpinner spinner = this.spinner;
        if (spinner.onFocusChangeListener != null) {
            spinner.onFocusChangeListener.onFocusChange(spinner, hasFocus);
        }
    }
}
