/*
 * Handles a dialog button press for a BaseController target, with the kind given at construction
 * choosing the subclass it is cast to. Kind 0 cancels the dialog and finishes a
 * GiftedIssueCampaignFragment. Kind 1 calls apply on a SettingsFragment's view-model preferences
 * before dismissing. Any other kind asks a PublicationOrderFragment's view model to refresh.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.fragments.BaseController;

import settings.SettingsFragment;

import com.evsanor.dravino.android.ui.NewOrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

public final class FinishDialogClickListener implements  DialogInterface.OnClickListener {
    public final BaseController target;
    public final int kind;
    public FinishDialogClickListener(BaseController target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                // cancel, not dismiss, is used here, so any cancel listener on the dialog also
                // runs before the fragment finishes.
                dialog.cancel();
                thiz.finish();
                break;
            }
            case 1: {
                SettingsFragment thiz = (SettingsFragment) target;

                thiz.getViewModel().preferences.apply();
                dialog.dismiss();
                break;
            }
            default: {
                PublicationOrderFragment thiz = (PublicationOrderFragment) target;

                // The retry (a reload of the order screen's services and selection) is requested
                // first, then the dialog is dismissed.
                thiz.getViewModel().onAction(com.evsanor.dravino.android.ui.OrderAction.Refresh.INSTANCE);
                dialog.dismiss();
                break;
            }
        }
    }
}
