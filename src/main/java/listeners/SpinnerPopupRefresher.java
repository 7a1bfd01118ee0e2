/*
 * Shows an open EditTextSpinner popup again by dismissing and reopening it, then returns focus to
 * the anchor; SpinnerLayoutListener posts this after a resize.
 */
package listeners;

import android.view.View;
import android.widget.ListPopupWindow;

import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final class SpinnerPopupRefresher  implements  Runnable {
    public final EditTextSpinner spinner;
    public final View anchor;

    public SpinnerPopupRefresher(EditTextSpinner spinner, View anchor) {
        this.spinner = spinner;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        EditTextSpinner spinner = this.spinner;
        View v = this.anchor;
        try {
            ListPopupWindow listPopupWindow = spinner.popup;
            // The open check is repeated because the popup may have closed between posting and
            // running; any failure is only logged.
            if (listPopupWindow != null && listPopupWindow.isShowing()) {
                spinner.popup.dismiss();
                spinner.popup.show();
                v.requestFocus();
            }
        } catch (Throwable t) {
            timber.log.Timber.Forest.e(t);
        }
    }
}
