/*
 * A stateless two-argument function, shared through INSTANCE, that ignores its first argument and
 * logs the second at debug level through Timber.
 */
package analytics3;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object unit, Object throwable) {
        // A second argument that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) throwable;
        Timber.Forest.d(error);
        return Unit.INSTANCE;
    }
}
