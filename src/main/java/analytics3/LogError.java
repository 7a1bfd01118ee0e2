package analytics3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error consumer for send; it passes the Throwable to qw.a_2.a.d and does not rethrow.
 */
public final class LogError extends Lambda implements Function1 {
    public static final LogError INSTANCE = new LogError();

    public LogError() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        qw.a_2.a.d(it);
        return Unit.INSTANCE;
    }
}
