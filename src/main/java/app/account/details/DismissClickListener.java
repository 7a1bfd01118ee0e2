/*
 * Dialog button listener that only dismisses the dialog. Two shared instances, FEED_DISMISS with
 * id 0 and DEFAULT_DISMISS with id 1, let callers reuse a listener instead of allocating one per
 * dialog.
 */
package app.account.details;

import android.content.DialogInterface;

import app.settings.analytics.AnalyticsSettingsFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DEFAULT_DISMISS = new DismissClickListener(1);
    public static final DismissClickListener FEED_DISMISS = new DismissClickListener(0);
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ DismissClickListener(int i) {
        this.$r8$classId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches call dismiss(); the id only decides which static field is read first, and
        // the clicked button index is ignored.
        switch (this.$r8$classId) {
            case 0:
                AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
                dialogInterface.dismiss();
                return;
            default:
                int i2 = AnalyticsSettingsFragment.FLAG;
                dialogInterface.dismiss();
                return;
        }
    }
}
