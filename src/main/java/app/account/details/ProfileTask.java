package app.account.details;

import app.access.OrderHelper;
import app.access.SubscriptionState;
import lanlerix.IxnoTorManager;
import qe.BaseViewModel;
import app.catalog5.CatalogState;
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
                // The subscription state is resolved only once. The service's own value is used
                // first, and it is fetched only when that is null.
                if (issueViewModel.catalogState.loadingState.subscriptionState == null) {
                    Service service = issueViewModel.catalogState.loadingState.service;
                    SubscriptionState subscriptionState = service.subscription;
                    if (subscriptionState == null) {
                        subscriptionState = SubscriptionApi.fetchSubscription(service).blockingGet();
                    }
                    issueViewModel.catalogState.loadingState.subscriptionState = subscriptionState;
                }
                CatalogState catalogState = issueViewModel.catalogState;
                // ixnoTor (own subscription) is recomputed on every run, unlike the cached subscription
                // state.
                catalogState.loadingState.ixnoTor = IxnoTorManager.findSubscription(catalogState.loadingState.cid, issueViewModel.catalogState.loadingState.service) != null;
                // allSubscribed is computed only for a top-level newspaper with supplements.
                // Otherwise it keeps whatever value it had before.
                if (!issueViewModel.catalogState.currentNewspaper.hasParent()) {
                    Collection supplements = issueViewModel.catalogState.mSupplements;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supplements, "mSupplements");
                    if (!supplements.isEmpty()) {
                        // Every supplement has to be subscribed too; stop at the first one that is not
                        issueViewModel.catalogState.loadingState.allSubscribed = true;
                        for (Publication2 publication : issueViewModel.catalogState.mSupplements) {
                            OrderHelper.OrderState orderState = issueViewModel.catalogState.loadingState;
                            // With supplements A subscribed, B not and C, the flag goes true, then
                            // false, and C is never checked.
                            orderState.allSubscribed = orderState.allSubscribed && IxnoTorManager.findSubscription(publication.cid, orderState.service) != null;
                            if (!issueViewModel.catalogState.loadingState.allSubscribed) {
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
