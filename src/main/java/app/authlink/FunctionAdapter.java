/*
 * Wraps a two-argument Kotlin function so RxJava can call it as a BiFunction or a BiConsumer, with
 * the same stored function serving both paths.
 */
package app.authlink;

import comments.CommentsFragment;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a {@link Function2} to the two-argument callback interfaces it implements.
 */
public final class FunctionAdapter implements BiFunction, BiConsumer, CommentsFragment.ThreadHost {

    public FunctionAdapter(Object function) {
        this.function = function;
    }

    /**
     * This is typed as Object and cast to Function2 on every call, so a value of another type
     * fails only when accept or apply runs.
     */
    public final Object function;

    @Override
    public final void accept(Object p0, Object p1) {
        Function2 function = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0, p1);
    }

    /**
     * Unlike accept, this requires both arguments to be non-null and casts the result to String.
     */
    @Override
    public final Object apply(Object p0, Object p1) {
        Function2 function = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return (String) function.invoke(p0, p1);
    }
}
