package books;

import kotlin.jvm.functions.Function1;

/** Rx mapping function; {@code kind} selects which of the merged mappings it performs. */
public final class MappingFunction implements io.reactivex.functions.Function {
    public final int kind;
    public final Object function;

    public MappingFunction(Object function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object p0) {
        // Kinds 0 and 1 both treat the stored object as a Function1. Any other kind needs a
        // String, or the cast throws.
        switch (kind) {
            case 0:
                return ((Function1) this.function).invoke(p0);
            case 1:
                return ((Function1) this.function).invoke(p0);
            default:
                // The element is ignored; the stored string is returned instead.
                return (String) this.function;
        }
    }
}
