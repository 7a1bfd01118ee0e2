package notification;

import io.reactivex.functions.Consumer;
import logging.Log2;

/** Error handlers of the download service's event subscriptions. */
public final class DownloadErrors {
    private DownloadErrors() {
    }

    /** Logs the error; the subscription itself ends, as RxJava ends it. */
    public static final Consumer<Throwable> HANDLER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            Log2.error(error);
        }
    };
}
