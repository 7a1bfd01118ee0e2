/*
 * Stateless one-argument Kotlin callback, shared through INSTANCE. It passes a Throwable to
 * Log2.logError and returns Unit. A non-Throwable argument fails the cast.
 */
package app.automedia;

import kotlin.Unit;

import logging.Log2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Log2.logError(error);
        return Unit.INSTANCE;
    }
}
