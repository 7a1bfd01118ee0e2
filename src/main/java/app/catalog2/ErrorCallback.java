/*
 * Adapts an error path to a boolean callback: whatever Throwable arrives, the wrapped callback is
 * invoked with false.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public ErrorCallback(final Function1<? super Boolean, Unit> function1) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object object) {
        final Throwable throwable = (Throwable) object;
        callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
