/*
 * Reacts to the user toggling an issue's offline switch by storing the new auto-download choice on
 * the item and sending it to IxnoTorManager.update. The callback created here receives the view
 * model and the checked value.
 */
package app.mylibrary;

import android.widget.CompoundButton;

import lanlerix.IxnoTorManager;
import issues.IssueRefreshCallback;
import issues.IssueViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AccountFragment fragment;
    public final IssueViewHolder viewModel;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        AccountFragment fragment = this.fragment;
        IssueViewHolder viewModel = this.viewModel;
        AccountFragment.Companion companion = AccountFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$vm");
        // While SwitchCheckUpdater sets the switch from code, the updating flag is true and the
        // change is ignored, so it is not sent again.
        if (!fragment.updating) {
            viewModel.setUpdating(true);
            viewModel.getItem().autoDownload = checked;
            // The view model is marked updating and notified before the update call, so the new
            // state appears before the request completes.
            viewModel.notifyChanged();
            IxnoTorManager.update(viewModel.getItem().cid, viewModel.getItem().options, viewModel.getItem().autoDownload, viewModel.getItem().options, viewModel.getItem().service, new IssueRefreshCallback(viewModel, checked));
        }
    }

    public OfflineToggleListener(AccountFragment fragment, IssueViewHolder viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
