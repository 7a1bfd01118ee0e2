/*
 * Adapts a Kotlin Function1 to an RxJava Function: apply passes its element to the wrapped
 * function and returns that function's result unchanged.
 */
package books;

import kotlin.jvm.functions.Function1;

/** Rx mapping function; {@code kind} selects which of the merged mappings it performs. */
public final class CastFunction implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    /**
     * The wrapped function is not null-checked here, so a null one fails only when apply runs.
     * Every kind value, including values outside 0 to 3, leads to the same call.
     */
    public CastFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object p0) {
        switch (kind) {
            case 0:
                return this.function.invoke(p0);
            case 1:
                return this.function.invoke(p0);
            case 2:
                return this.function.invoke(p0);
            case 3:
                return this.function.invoke(p0);
            default:
                return this.function.invoke(p0);
        }
    }
}
