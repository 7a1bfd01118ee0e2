package handlers;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/** Shared error callbacks for subscriptions. */
public final class ErrorConsumers {
    /** Logs the error; the stream that failed is not retried. */
    public static final Consumer<Throwable> ON_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            Timber.Forest.e(error);
        }
    };

    private ErrorConsumers() {
    }
}
