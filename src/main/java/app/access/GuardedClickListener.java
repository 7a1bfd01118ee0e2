/*
 * Handles dialog clicks in one of two ways, chosen by variant, each guarded by a Ref flag so that
 * only the first accepted click has an effect. Variant 0 only dismisses a dialog for an
 * OrderHelper. Any other variant dismisses and then starts authorization from a URL on an
 * AuthorizationController.
 */
package app.access;

import android.content.DialogInterface;

import app.auth.AuthorizationController;

import java.util.Objects;

public final class GuardedClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;
    public final Ref flag;

    public GuardedClickListener(Object obj, Ref flag, int i) {
        this.variant = i;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag makes sure the click is handled only once.
        switch (this.variant) {
            case 0:
                OrderHelper orderHelper = (OrderHelper) this.target;
                Ref flag = this.flag;
                Objects.requireNonNull(orderHelper);
                // Variant 0 also ignores the click while the activity is finishing, and then
                // leaves the flag false.
                if (!((Boolean) flag.value).booleanValue() && !orderHelper.activity.isFinishing()) {
                    flag.value = Boolean.valueOf(true);
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                Ref authFlag = this.flag;
                Objects.requireNonNull(authorizationController);
                // Only the flag guards this path, so authorizeFromUrl runs at most once per flag
                // even if the activity is finishing.
                if (!((Boolean) authFlag.value).booleanValue()) {
                    authFlag.value = Boolean.valueOf(true);
                    dialogInterface.dismiss();
                    authorizationController.authorizeFromUrl();
                    return;
                }
                return;
        }
    }
}
