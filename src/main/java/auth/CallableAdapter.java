package auth;

import app.billing.BillingService;

import java.util.concurrent.Callable;

/**
 * A Callable over one target; kind picks what is read.
 * 1: whether the target BillingService's store client is connected (Boolean).
 */
public final class CallableAdapter implements Callable {
    public final Object target;
    public final int kind;

    public CallableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1:
                return ((BillingService) this.target).billingClient.isReady();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
