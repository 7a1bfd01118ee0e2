package vn;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * For retryWhen: retries a failed source up to maxRetries times, delayMillis after each failure;
 * the failure after the last retry is passed on.
 */
public final class RetryPolicy implements Function<Flowable<Throwable>, Publisher<Object>> {
    public final int maxRetries;
    public final long delayMillis;

    public RetryPolicy(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<Object> apply(Flowable<Throwable> errors) {
        final int[] count = {0};
        return errors.flatMap(error -> {
            if (++count[0] > maxRetries) {
                return Flowable.error(error);
            }
            return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS).map(tick -> (Object) tick);
        });
    }
}
