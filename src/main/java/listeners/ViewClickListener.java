package listeners;

import android.view.View;

import app.callbacks.GiftedIssueCampaignFragment;

/**
 * Click listener; kind picks the action. Kind 1: the open button of the gifted issue campaign
 * claims the gift (and opens the issue once it is granted).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                GiftedIssueCampaignFragment fragment = (GiftedIssueCampaignFragment) this.target;
                fragment.fetchGiftStatus();
                return;
            }
        }
    }
}
