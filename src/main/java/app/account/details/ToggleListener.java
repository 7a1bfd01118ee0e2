/*
 * Switch listener on the account details screen: each change in checked state sends a promotion
 * toggle event carrying the new value. For example, unchecking the switch sends
 * TogglePromotionAction(false).
 */
package app.account.details;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ AccountDetailsFragment f$0;

    public /* synthetic */ ToggleListener(AccountDetailsFragment accountDetailsFragment) {
        this.f$0 = accountDetailsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AccountDetailsFragment this$0 = this.f$0;
        AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendEvent(new ProfileAction.TogglePromotionAction(z));
    }
}
