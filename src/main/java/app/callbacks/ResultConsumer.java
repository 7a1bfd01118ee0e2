/*
 * Consumes RxJava results, with the kind given at construction choosing the target and how the
 * value is read. Kind 0 takes a boolean and loads a campaign fragment's promo block. Kind 1 passes
 * a GetIssuesResponse to OrderHelper unless its activity is finishing. Any other kind hands an
 * error to AuthorizationController.handleError.
 */
package app.callbacks;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import app.auth.AuthorizationController;

import app.access.OrderHelper;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;
    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void accept(Object object) {
        switch (kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                boolean flag = (boolean) object;
                if (flag) {
                    // A true value loads the promo block only while no issue is set; false, or an
                    // issue already present, does nothing.
                    if (thiz.issue != null) break;
                    thiz.loadPromoBlock();
                }
                break;
            }
            case 1: {
                OrderHelper thiz = (OrderHelper) target;
                GetIssuesResponse response = (GetIssuesResponse) object;
                if (!thiz.activity.isFinishing()) {
                    thiz.handleResponse(response, null);
                }
                break;
            }
            default: {
                AuthorizationController thiz = (AuthorizationController) target;
                Throwable it = (Throwable) object;
                AuthorizationController.handleError(thiz, it);
                break;
            }
        }
    }
}
