/*
 * Logs the Throwable it receives through Timber at debug level and returns Unit. A non-Throwable
 * argument throws ClassCastException.
 */
package app.home;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
	public static final ErrorLogger Instance = new ErrorLogger();

    public ErrorLogger() {
		super(1);
	}

	@Override
	public final Object invoke(Object p1) {
		Timber.Forest.d((Throwable)p1);

		return Unit.INSTANCE;
	}
}
