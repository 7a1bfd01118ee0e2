package app.accounts.actions;

import android.view.View;

import app.account.details.AccountDetailsFragment;
import app.account.details.ProfileAction;

/**
 * Click listener of the account details screen. kind 1: the sign-out row asks to sign out of the shown service.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                AccountDetailsFragment fragment = (AccountDetailsFragment) this.target;
                // The view model takes no SignOutAction: in the More tab (router in MoreFragment) its
                // sign-out dialog asks and signs out (SignOutDialogListener).
                androidx.fragment.app.Fragment router = fragment.getParentFragment();
                if (router != null && router.getParentFragment() instanceof jp.MoreActions) {
                    ((jp.MoreActions) router.getParentFragment()).showSignOutDialog();
                    return;
                }
                fragment.sendEvent(ProfileAction.SignOutAction.INSTANCE);
        }
    }
}
