package analytics3;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error consumer for send; it passes the Throwable to Timber.Forest.d and does not rethrow.
 */
public final class LogError extends Lambda implements Function1 {
    public static final LogError INSTANCE = new LogError();

    public LogError() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
