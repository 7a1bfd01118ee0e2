package app.rx;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * Rx helpers.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /**
     * Runs the single for its side effects only: the value is dropped and an error goes to the Rx
     * error handler.
     */
    public static Disposable subscribe(Single<?> single) {
        return single.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    }
}
