/*
 * Dispatches a dialog button press to one of four behaviours chosen by caseIndex: resetting an
 * issue's state, handling an account settings dismiss action, running a completion callback, or
 * storing a chosen settings option. Each case casts target to the type it expects, so a target of
 * the wrong type for its index fails with a ClassCastException on click. Both fields are fixed at
 * construction, so one instance always runs the same case.
 */
package app.handlers2;

import android.content.DialogInterface;

import app.access.NetworkUtils;
import app.accounts.settings.AccountAction;
import app.accounts.settings.AccountSettingsActivity;
import app.issue2.Issue;
import settings.SettingsFragment;
import databinding.FragmentSettinsAllBinding;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Receiver of the click; its runtime type must match the case picked by caseIndex.
     */
    public final Object target;
    public final int caseIndex;

    public DialogButtonListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any index other than 0, 1 or 2 falls to the settings option branch.
        switch (caseIndex) {
            case 0:
                Issue it = (Issue) target;
                // The reset happens only when the issue is inactive, the device is online and the
                // issue reports that it needs syncing; otherwise this case does nothing.
                if (!it.active && NetworkUtils.isOnline() && it.isNeedsSync()) {
                    it.resetState();
                }
                break;
            case 1:
                AccountSettingsActivity self = (AccountSettingsActivity) target;
                AccountSettingsActivity.Companion companion = AccountSettingsActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");
                self.handleAction(AccountAction.Dismiss.INSTANCE);
                // The dismiss action is always handled first, and the dialog is then closed only
                // while the activity is not already finishing.
                if (!self.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            case 2:
                kotlin.jvm.functions.Function0 completion = (kotlin.jvm.functions.Function0) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "$doOnMessageClose");
                // The callback runs before the dialog is dismissed.
                completion.invoke();
                dialog.dismiss();
                break;
            default:
                SettingsFragment fragment = (SettingsFragment) target;
                SettingsFragment.Factory factory = SettingsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // which is the pressed item's position and is stored as the option index; the
                // description is then read back from settings, so the row shows the name that
                // settings derives for that index.
                fragment.getViewModel().userSettings.setOptionIndex(which);
                ((FragmentSettinsAllBinding) fragment.getBinding()).sectionReading.itemSleep.setDescription(fragment.getViewModel().userSettings.getOptionName());
                dialog.dismiss();
                break;
        }
    }
}
