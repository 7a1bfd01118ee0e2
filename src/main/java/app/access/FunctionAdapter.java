/*
 * Adapts a Kotlin two-argument function to RxJava, both as a BiConsumer whose accept runs the
 * function and drops its result, and as a BiFunction whose apply returns the result as a Resource.
 */
package app.access;

public final class FunctionAdapter implements io.reactivex.functions.BiConsumer, io.reactivex.functions.BiFunction {

    /**
     * Picks a branch in accept only; both branches call the function the same way, and apply does
     * not read it.
     */
    public final int kind;

    public final kotlin.jvm.functions.Function2 function;

    public FunctionAdapter(kotlin.jvm.functions.Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function2 function = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0, p1);
                break;
            }
            default: {
                kotlin.jvm.functions.Function2 function2 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(p0, p1);
                break;
            }
        }
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        kotlin.jvm.functions.Function2 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
        // Both arguments must be non-null here, unlike in accept; the cast throws
        // ClassCastException if the function returns anything other than a Resource.
        return (Resource) function.invoke(p0, p1);
    }
}
