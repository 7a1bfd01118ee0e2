package app.handlers2;

import io.reactivex.functions.Consumer;

/**
 * Error callback for work whose failure changes nothing: the error is dropped.
 */
public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object error) {
    }
}
