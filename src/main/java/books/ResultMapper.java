package books;

import kotlin.jvm.functions.Function1;

/** Rx mapping function; {@code kind} selects which of the merged mappings it performs. */
public final class ResultMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public ResultMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object p0) {
        // All three branches invoke the same function, so the result never depends on kind. Values
        // other than 0 and 1 take the default.
        switch (kind) {
            case 0:
                return this.function.invoke(p0);
            case 1:
                return this.function.invoke(p0);
            default:
                return this.function.invoke(p0);
        }
    }
}
