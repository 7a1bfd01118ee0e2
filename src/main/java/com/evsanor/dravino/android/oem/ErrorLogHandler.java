/*
 * Error callback that logs a throwable through Timber at debug level and returns Unit. Main passes
 * its single INSTANCE as the failure handler of the background resource download started in
 * onCreate.
 */
package com.evsanor.dravino.android.oem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class ErrorLogHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    public ErrorLogHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable it = th;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
