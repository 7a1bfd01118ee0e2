/*
 * Adapts a one-argument Kotlin function to RxJava's Function. Apply requires a non-null input,
 * calls the function and casts its result by kind: 0 to List, 1 to ObservableSource, 2 to
 * SingleSource, and anything else to Service.
 */
package app.catalog.loader;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Function} that applies the wrapped function and casts the result to the type expected at
 * the call site selected by {@link #kind}.
 */
public final class IndexedMapper implements Function {
    public final Function1 action;

    public IndexedMapper(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // The cast fails with a ClassCastException when the result is of another type, while a
        // null result passes every cast; kind 5, for example, takes the default branch and needs a
        // Service.
        switch (kind) {
            case 0: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Unlike the consumer classes, this requires the input itself to be non-null.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) function.invoke(obj);
            }
            case 1: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ObservableSource) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) function.invoke(obj);
            }
            default: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Service) function.invoke(obj);
            }
        }
    }
}
