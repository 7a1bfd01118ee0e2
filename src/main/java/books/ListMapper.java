package books;

import kotlin.jvm.functions.Function1;

/** Rx mapping function; {@code kind} selects which of the merged mappings it performs. */
public final class ListMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public ListMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object p0) {
        // Both branches call the same function, so kind never changes the result. Any non-zero
        // kind takes the default.
        switch (kind) {
            case 0:
                return this.function.invoke(p0);
            default:
                return this.function.invoke(p0);
        }
    }
}
