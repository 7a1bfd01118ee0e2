/*
 * Watches an EditTextSpinner's layout. When its popup is open and the spinner changes to a new
 * non-empty size, it posts SpinnerPopupRefresher to show the popup again.
 */
package listeners;

import android.view.View;
import android.widget.ListPopupWindow;

import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final class SpinnerLayoutListener  implements View.OnLayoutChangeListener {
    public final EditTextSpinner spinner;
    public final View anchor;

    public SpinnerLayoutListener(EditTextSpinner spinner, View anchor) {
        this.spinner = spinner;
        this.anchor = anchor;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        EditTextSpinner spinner = this.spinner;
        View anchor = this.anchor;
        // The differences compare only height and width, so a move without resizing is ignored.
        // For example, bounds going from 0–100 to 0–120 wide trigger a refresh, while a collapse
        // to zero size does not.
        if ((top - bottom != oldTop - oldBottom || left - right != oldLeft - oldRight) && (right - left > 0 && bottom - top > 0)) {
            ListPopupWindow listPopupWindow = spinner.popup;
            if (listPopupWindow != null && listPopupWindow.isShowing()) {
                spinner.post(new SpinnerPopupRefresher(spinner, anchor));
            }
        }
    }
}
