package app.accounts.settings;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands the subscription's disposable to the wrapped function when a request is subscribed.
 * Kind 0 is the only kind its caller uses.
 */
public final class SubscriptionConsumerAdapter implements Consumer {
    public final Function1 function;
    public final int kind;

    public SubscriptionConsumerAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object disposable) {
        this.function.invoke(disposable);
    }
}
