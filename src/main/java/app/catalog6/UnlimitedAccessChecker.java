package app.catalog6;

import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;

/** Whether the service's account already has unlimited (paid, unexpired) access. */
public final class UnlimitedAccessChecker {

    private UnlimitedAccessChecker() {
    }

    public static Single<Boolean> hasUnlimitedAccess(Service service) {
        return SubscriptionApi.fetchSubscriptions(service).map(SubscriptionState::hasAccess);
    }
}
