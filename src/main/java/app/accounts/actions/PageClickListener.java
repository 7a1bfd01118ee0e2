package app.accounts.actions;

import android.view.View;

import app.account.details.AccountDetailsFragment;
import app.account.details.ProfileAction;

/**
 * Click listener of the account details screen. kind 1: the ixnotor row opens the service's ixnotor page.
 */
public final class PageClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PageClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                ((AccountDetailsFragment) this.target).sendEvent(ProfileAction.OpenIxnoTorAction.INSTANCE);
        }
    }
}
