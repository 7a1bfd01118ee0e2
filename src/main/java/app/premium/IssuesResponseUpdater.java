/*
 * Copies cid, date and products from a non-null issue lookup result into the view model, then
 * always reloads issue data without refresh. Unlike IssuesResponseHandler, it never touches the
 * loading flag and never takes the purchase-completion path.
 */
package app.premium;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IssuesResponseUpdater extends Lambda implements Function2 {

    public final PaymentViewModel viewModel;

    public IssuesResponseUpdater(PaymentViewModel paymentPresenter) {
        super(2);
        this.viewModel = paymentPresenter;
    }

    @Override
    public final Object invoke(Object issuesResponse, Object throwable) {
        GetIssuesResponse getIssuesResponse = (GetIssuesResponse) issuesResponse;
        Throwable th = (Throwable) throwable;
        if (getIssuesResponse != null) {
            this.viewModel.getIssueResponse().setIssueCid(getIssuesResponse.issueCid);
            this.viewModel.getIssueResponse().issueDate = getIssuesResponse.issueDate;
            this.viewModel.getIssueResponse().setProducts(getIssuesResponse.iapProducts);
        }
        // This runs on the null or error path too, so the screen reloads from whatever issue data
        // it already held.
        this.viewModel.loadIssueData(false);
        return Unit.INSTANCE;
    }
}
