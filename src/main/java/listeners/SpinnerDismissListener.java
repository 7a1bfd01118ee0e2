/*
 * When an EditTextSpinner's popup closes, clears the anchor's focus and tells the spinner's own
 * focus listener that the spinner lost focus.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final  class SpinnerDismissListener  implements PopupWindow.OnDismissListener {
    public final EditTextSpinner spinner;
    public final View anchor;

    public SpinnerDismissListener(EditTextSpinner spinner, View anchor) {
        this.spinner = spinner;
        this.anchor = anchor;
    }

    @Override
    public final void onDismiss() {
        EditTextSpinner spinner = this.spinner;
        View anchor = this.anchor;
        // Without such a listener, the anchor keeps its focus.
        if (spinner.onFocusChangeListener != null) {
            anchor.clearFocus();
            spinner.onFocusChangeListener.onFocusChange(spinner, false);
        }
    }
}
