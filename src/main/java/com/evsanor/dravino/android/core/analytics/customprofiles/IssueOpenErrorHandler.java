/*
 * A Function1 error callback that logs a throwable at debug level through the Timber.Forest bound
 * as its receiver, then returns Unit.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IssueOpenErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        Throwable throwable = (Throwable) p1;
        ((Timber.Forest) this.receiver).d(throwable);
        return Unit.INSTANCE;
    }

    public IssueOpenErrorHandler(Object obj) {
        // Arity 1, with obj as the bound receiver that invoke casts to Timber.Forest.
        super(1, obj, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
}
