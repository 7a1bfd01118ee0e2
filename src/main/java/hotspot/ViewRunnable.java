/*
 * Runs one of two actions chosen by mode. Mode 0 makes a HotspotManager send its status request,
 * and any other mode makes an IssueViewModel subscribe to catalog updates.
 */
package hotspot;

import com.evsanor.dravino.android.ui.IssueViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ViewRunnable implements Action {
    /**
     * The target must match the mode, or the cast in run throws.
     */
    public final int mode;
    public final Object target;

    public ViewRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.mode) {
            case 0:
                ((HotspotManager) this.target).sendStatusRequest();
                return;
            default:
                IssueViewModel issueViewModel = (IssueViewModel) this.target;
                Intrinsics.checkNotNullParameter(issueViewModel, "this$0");
                issueViewModel.subscribeToCatalogUpdates();
                return;
        }
    }
}
