/*
 * accept and apply cast the stored function to Function2, and test casts it to Function1. The
 * wrapped function must therefore have the arity of whichever callback is used, or the cast throws
 * ClassCastException.
 */
package app.catalog.load;

import util.CoroutineUtil;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

import kotlin.Function;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to the two-argument consumer, the two-argument function and the predicate callbacks.
public final class FunctionAdapter implements BiConsumer, BiFunction, Predicate {
    public final Function function;

    @Override
    public final void accept(Object obj, Object obj2) {
        // The call's result is dropped, because a BiConsumer returns nothing.
        Function2 function2 = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(obj, obj2);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Function2 function2 = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        // Unlike accept, apply rejects null arguments before calling the function.
        Intrinsics.checkNotNullParameter(obj, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        // The result must be a Pair, otherwise this cast throws.
        return (Pair) function2.invoke(obj, obj2);
    }

    @Override
    public final boolean test(Object obj) {
        // The result of callChecked is cast to Boolean and unboxed, so a null result throws
        // NullPointerException.
        return ((Boolean) CoroutineUtil.callChecked((Function1) function, "$tmp0", obj, "p0", obj)).booleanValue();
    }

    public FunctionAdapter(Function obj) {
        this.function = obj;
    }
}
