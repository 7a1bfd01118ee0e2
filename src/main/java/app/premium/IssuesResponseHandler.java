/*
 * Handles the result of an issue lookup: it clears the loading flag, copies cid, date and products
 * from a non-null response into the view model's issue response, and then takes one of two paths.
 * If that issue response's properties hold "0" under "result", the purchase-completion path runs
 * with no purchase. Every other case, including a null response, reloads the issue data with
 * refresh set to true.
 */
package app.premium;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.GetIssuesResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Обновляет данные о выпуске в соответствии с [issuesResponse] и триггерит дальнейшую загрузку
 * данных о выпуске. Если [issuesResponse] == null, то выпуск не известен и нужно подтянуть данные о нём
 */

public final class IssuesResponseHandler extends Lambda implements Function2 {

    public final PaymentViewModel viewModel;

    public IssuesResponseHandler(PaymentViewModel paymentViewModel) {
        super(2);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Object invoke(Object issuesResponse, Object throwable) {
        GetIssuesResponse response = (GetIssuesResponse) issuesResponse;
        Throwable error = (Throwable) throwable;
        // Loading is cleared first, on both success and error.
        this.viewModel.loadingData.setValue(Boolean.FALSE);
        if (response != null) {
            this.viewModel.getIssueResponse().setIssueCid(response.issueCid);
            this.viewModel.getIssueResponse().issueDate = response.issueDate;
            this.viewModel.getIssueResponse().setProducts(response.iapProducts);
            // The check reads properties from the view model's own issue response, not from the
            // incoming response.
            if (Intrinsics.areEqual("0", this.viewModel.getIssueResponse().properties.get("result"))) {
                this.viewModel.onPurchaseCompleted((Purchase) null, (Boolean) null, true);
            } else {
                this.viewModel.loadIssueData(true);
            }
        } else {
            // A null response (such as the failure case) also forces a refreshed reload.
            this.viewModel.loadIssueData(true);
        }
        return Unit.INSTANCE;
    }
}
