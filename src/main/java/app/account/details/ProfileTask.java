package app.account.details;

import app.access.OrderHelper;
import app.access.SubscriptionState;
import lanlerix.IxnoTorManager;
import qe.BaseViewModel;
import app.catalog5.CatalogState;
import app.catalog5.IssueState;
import app.catalog6.SubscriptionApi;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.ui.IssueViewModel;

import java.util.Collection;

/**
 * classId selects the behaviour. Case 0 needs a ProfileViewModel target and every other value
 * needs an IssueViewModel; a mismatch throws ClassCastException.
 */
public final class ProfileTask implements io.reactivex.functions.Action {
    public final int classId;
    public final BaseViewModel target;

    public ProfileTask(BaseViewModel baseViewModel, int classId) {
        this.classId = classId;
        this.target = baseViewModel;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileViewModel, "this$0");
                profileViewModel.postEffect(new ProfileEffect.LoadingEffect(false));
                return;
            default:
                IssueViewModel issueViewModel = (IssueViewModel) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueViewModel, "this$0");
                // The selected title counts as subscribed when the selected service holds an own
                // subscription (IxnoTor) for it; recomputed on every run.
                IssueState issueState = issueViewModel.getState();
                Service service = issueState.selection.service;
                boolean subscribed = IxnoTorManager.findSubscription(issueState.selection.cid, service) != null;
                // A top-level newspaper with supplements counts only when every supplement is
                // subscribed too; the check stops at the first one that is not.
                Publication2 selected = issueState.selectedNewspaper;
                if (subscribed && selected != null && !selected.hasParent() && issueState.supplements != null) {
                    for (Publication2 publication : issueState.supplements) {
                        if (IxnoTorManager.findSubscription(publication.cid, service) == null) {
                            subscribed = false;
                            break;
                        }
                    }
                }
                // updateDownloadState reads this flag as "already subscribed".
                issueViewModel.setPendingPurchaseFlag(subscribed);
                return;
        }
    }
}
