/*
 * Acts as the positive button of the trial confirmation dialog: a click dismisses the dialog. It
 * keeps the presenter and the eligibility response that were handed over when the dialog was
 * built.
 */
package app.activity;

import android.content.DialogInterface;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.registration.Subscription;

public final class TrialConfirmClickListener implements DialogInterface.OnClickListener {
    public final LibraryServicePresenter owner;
    public final TrialEligibilityResponse response;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String promoCode = this.response.promoCode;
    }

    public TrialConfirmClickListener(LibraryServicePresenter owner, Subscription subscription, TrialEligibilityResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
