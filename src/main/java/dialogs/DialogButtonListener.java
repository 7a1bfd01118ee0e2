package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.callbacks.GiftedIssueCampaignFragment;

/**
 * Button of a connection error dialog. Kind 2 belongs to the gift campaign screen: the dialog is
 * cancelled and the device's wireless settings open so that a connection can be set up.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                GiftedIssueCampaignFragment fragment = (GiftedIssueCampaignFragment) this.target;
                dialog.cancel();
                if (fragment.getActivity() != null) {
                    try {
                        fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    } catch (Exception e) {
                        timber.log.Timber.Forest.e(e);
                    }
                }
                return;
            }
        }
    }
}
