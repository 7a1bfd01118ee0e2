/*
 * Singleton one-argument Kotlin function that logs the Throwable it receives at debug level
 * through Timber and returns Unit.
 */
package app.automedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ErrorLogger2 extends Lambda implements Function1 {
    public static final ErrorLogger2 instance = new ErrorLogger2();

    public ErrorLogger2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a Throwable fails this cast.
        Throwable th = (Throwable) o;
        Timber.Forest.d(th);
        return Unit.INSTANCE;
    }
}
