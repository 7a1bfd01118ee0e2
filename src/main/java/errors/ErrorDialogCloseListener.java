package errors;

import android.content.DialogInterface;

import app.callbacks.GiftedIssueCampaignFragment;

/**
 * Close button of an error dialog. Kind 1 belongs to the gift campaign screen: the dialog is
 * cancelled and the screen, which could not load, is closed.
 */
public final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ErrorDialogCloseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                GiftedIssueCampaignFragment fragment = (GiftedIssueCampaignFragment) this.target;
                dialog.cancel();
                fragment.finish();
                return;
            }
        }
    }
}
