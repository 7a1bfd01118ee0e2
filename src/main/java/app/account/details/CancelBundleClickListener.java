/*
 * Answers the yes button of the bundle-cancel confirmation dialog by closing the dialog and asking
 * the stored fragment to cancel the stored bundle.
 */
package app.account.details;

import android.content.DialogInterface;

public final class CancelBundleClickListener implements DialogInterface.OnClickListener {

    public final AccountDetailsFragment fragment;

    public final int bundleId;

    public CancelBundleClickListener(AccountDetailsFragment accountDetailsFragment, int i) {
        this.fragment = accountDetailsFragment;
        this.bundleId = i;
    }

    /**
     * The pressed-button index i is not read. The fragment null check throws if fragment is null.
     * The dialog is dismissed before the event is sent, so bundleId 7 yields CancelBundleAction(7)
     * on a closed dialog.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountDetailsFragment accountDetailsFragment = this.fragment;
        int bundleId = this.bundleId;
        AccountDetailsFragment.Factory companion = AccountDetailsFragment.factory; // triggers class initialization
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountDetailsFragment, "this$0");
        dialogInterface.dismiss();
        accountDetailsFragment.sendEvent(new ProfileAction.CancelBundleAction(bundleId));
    }
}
