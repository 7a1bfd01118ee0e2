package retry;

import app.subscription2.SubscriptionViewModel;
import model.SubscriptionItem;

/**
 * The Retry button's action of an error dialog. Kind 1 retries removing the subscription item on
 * the subscription view model.
 */
public final class RetryAction implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public RetryAction(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((SubscriptionViewModel) target).removeSubscription((SubscriptionItem) argument);
                return;
            default:
                throw new IllegalStateException("Unknown retry kind " + kind);
        }
    }
}
