package app.catalog.load;

import app.di.CoroutineUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to the two-argument consumer, the two-argument function and the predicate callbacks.
public final class FunctionAdapter implements iq.b_2, iq.c_2, iq.j_2 {
    /**
     * Each callback casts this field to the function arity it needs. A function of the wrong arity
     * fails with ClassCastException only when that callback is invoked, not at construction.
     */
    public final fr.a_2 function;

    @Override
    public final void d(Object obj, Object obj2) {
        Function2 function2 = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(obj, obj2);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Function2 function2 = (Function2) this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        // The result must be an fr.h_2, otherwise this cast throws.
        return (fr.h_2) function2.invoke(obj, obj2);
    }

    @Override
    public final boolean g(Object obj) {
        return ((Boolean) CoroutineUtil.callChecked((Function1) function, "$tmp0", obj, "p0", obj)).booleanValue();
    }

    public FunctionAdapter(fr.a_2 obj) {
        this.function = obj;
    }
}
