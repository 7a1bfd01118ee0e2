/*
 * Error callback for the products request that refresh starts. It writes a connection error into
 * productsState only if that state still equals the Loading token the request began with.
 */
package app.catalog.loader;

import app.access.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import ui.ext.ThrowableErrorsKt;

public final class ProductsErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final BundleManager owner;
    public final Resource expectedState;

    public ProductsErrorCallback(final BundleManager bundleLoader, final Resource expectedState) {
        super(1);
            this.owner = bundleLoader;
            this.expectedState = expectedState;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Throwable t = throwable;
        // For example, if a sign-out has reset productsState to Idle in the meantime, the error is
        // discarded.
        if (Intrinsics.areEqual(this.owner.productsState.getValue(), this.expectedState)) {
            this.owner.productsState.onNext(ThrowableErrorsKt.toConnectionError(t, this.owner.appContext));
        }
        return Unit.INSTANCE;
    }
}
