package app.access;

import android.text.TextUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import app.externalauth.AuthProvider;

public final class LoginCallbackHandler implements AuthProvider.AuthProviderRetryListener {
    public final OrderHelper host;
    public final String username;

    public LoginCallbackHandler(OrderHelper orderHelper, String str) {
        this.host = orderHelper;
        this.username = str;
    }

    @Override
    public final void onResult(String str) {
        // No dialog appears while the activity is finishing. A null or empty message falls back to
        // the generic authorization error.
        if (!this.host.activity.isFinishing()) {
            OrderHelper orderHelper = this.host;
            orderHelper.coreServices.createDialog(orderHelper.activity, orderHelper.activity.getString(R.string.error_dialog_title), TextUtils.isEmpty(str) ? this.host.activity.getString(R.string.error_user_authorization) : str).show();
        }
    }

    @Override
    public final void onFinished(String str, boolean z) {
        Service service = app.session.AppSession.getCurrentService();
        // The login is tracked only when a current service exists, but the order reloads either
        // way.
        if (service != null) {
            this.host.featureFlags.trackServiceUsage(this.username, service);
        }
        OrderHelper orderHelper = this.host;
        // Success and retry both clear the pending login before reloading. onResult (the error path) leaves it set.
        orderHelper.orderState.pendingLogin = null;
        orderHelper.reloadOrder();
    }

    @Override
    public final void onRetry() {
        OrderHelper orderHelper = this.host;
        orderHelper.orderState.pendingLogin = null;
        orderHelper.reloadOrder();
    }
}
