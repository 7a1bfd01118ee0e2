package app.catalog.loader;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ext.ThrowableErrorsKt;

/**
 * Handles a failed bundle load: while the bundles state still holds the expected value, publishes
 * the error converted to a connection error.
 */
public final class BundleLoadErrorHandler extends Lambda implements Function1 {
    public final Resource<List<Bundle>> expected;
    public final BundleManager owner;

    public BundleLoadErrorHandler(Resource<List<Bundle>> expected, BundleManager owner) {
        super(1);
        this.expected = expected;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (Intrinsics.areEqual(this.expected, this.owner.bundlesState.getValue())) {
            Intrinsics.checkNotNull(error);
            this.owner.bundlesState.onNext(ThrowableErrorsKt.toConnectionError(error, this.owner.appContext));
        }
        return Unit.INSTANCE;
    }
}
