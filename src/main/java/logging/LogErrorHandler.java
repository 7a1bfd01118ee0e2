/*
 * Singleton Kotlin function that logs a Throwable at debug level through Timber and returns Unit;
 * FileLogger uses it for errors on its record stream.
 */
package logging;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogErrorHandler extends Lambda implements Function1 {
    public static final LogErrorHandler instance = new LogErrorHandler();

    public LogErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.Forest.d(th);
        return Unit.INSTANCE;
    }
}
