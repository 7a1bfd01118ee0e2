package app.accounts.settings;

import io.reactivex.functions.Action;
import lanlerix.IxnoTorManager;
import model.SubscriptionItem;

/**
 * Background actions on one auto-delivery subscription, picked by kind. Kind 1 cancels it: the
 * order is deleted on the server, then its stored row. A failed cancellation is thrown, so the
 * caller's error handler runs.
 */
public final class SubscriptionAction implements Action {
    public final SubscriptionItem subscriptionItem;
    public final int kind;

    public SubscriptionAction(SubscriptionItem subscriptionItem, int kind) {
        this.subscriptionItem = subscriptionItem;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                if (!IxnoTorManager.cancelSubscription(subscriptionItem, false, false)) {
                    throw new IllegalStateException("The subscription could not be cancelled");
                }
        }
    }
}
