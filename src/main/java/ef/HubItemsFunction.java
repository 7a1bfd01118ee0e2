package ef;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Function adapters: maps each value with a Kotlin Function1 (newspapers to hub items).
 */
public final class HubItemsFunction implements Function {
    public final Object function;
    public final int kind;

    public HubItemsFunction(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        switch (this.kind) {
            case 2:
                return ((Function1) this.function).invoke(value);
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
