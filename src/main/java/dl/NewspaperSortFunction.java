package dl;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Function adapters: maps each value with a Kotlin Function1 (sorting of supplements and regional editions).
 */
public final class NewspaperSortFunction implements Function {
    public final Object function;
    public final int kind;

    public NewspaperSortFunction(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        switch (this.kind) {
            case 5:
                return ((Function1) this.function).invoke(value);
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
