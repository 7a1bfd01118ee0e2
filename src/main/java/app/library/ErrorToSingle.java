/*
 * Error handler that replaces any non-null Throwable with a Single emitting Unit, so a failure
 * ends as a normal value; INSTANCE is shared.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToSingle extends Lambda implements Function1 {
    public static final ErrorToSingle INSTANCE = new ErrorToSingle();

    public ErrorToSingle() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return io.reactivex.Single.just(Unit.INSTANCE);
    }
}
