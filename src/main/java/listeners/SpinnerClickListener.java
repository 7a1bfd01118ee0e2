/*
 * Opens an EditTextSpinner's popup on click. The soft keyboard is hidden first, then the popup
 * width is taken from the spinner view and widened for two fields on non-tablets. Finally the
 * popup is shown and the anchor takes focus.
 */
package listeners;

import app.di.AppContainer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final class SpinnerClickListener implements View.OnClickListener {
    public final EditTextSpinner spinner;
    public final View anchor;

    public SpinnerClickListener(EditTextSpinner spinner, View anchor) {
        this.spinner = spinner;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        EditTextSpinner spinner = this.spinner;
        View anchor = this.anchor;
        ((InputMethodManager) AppContainer.getExistingInstance().appContext.getSystemService("input_method")).hideSoftInputFromWindow(spinner.inputView.getWindowToken(), 0);
        int spinnerWidth = spinner.findViewById(R.id.spinner_view).getWidth(); // spinner normal width
        // On tablets every field keeps the plain spinner width.
        if (!DeviceUtils.isTablet())
        {
            int spinnerId = spinner.getId();
            final int[] resIds = new int[]{R.id.user_credit_card_country, R.id.payment_credit_card_expire_month};
            // the country and expiry month spinners get a wider popup
            boolean widen = false;
            for (int resId : resIds) {
                if (resId == spinnerId) {
                    widen = true;
                    break;
                }
            }
            if (widen) {
                // The int is multiplied as a double and truncated back, so a 201 px spinner gets a
                // 321 px popup (201 × 1.6 = 321.6).
                spinnerWidth *= 1.6;
            }
        }
        spinner.popup.setWidth(spinnerWidth);
        spinner.popup.show();
        anchor.requestFocus();

    }
}
