package errors;

import android.content.DialogInterface;

import app.callbacks.GiftedIssueCampaignFragment;
import app.feedback.FeedbackHelper;

/**
 * "Contact us" button of an error dialog. Kind 1 belongs to the gift campaign screen: the dialog
 * is cancelled, the feedback mail is composed and the screen, which could not load, is closed.
 */
public final class ErrorDialogContactListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ErrorDialogContactListener(Object target, int kind) {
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
                    FeedbackHelper.instance.sendFeedbackEmail(fragment.getActivity(), null);
                }
                fragment.finish();
                return;
            }
        }
    }
}
