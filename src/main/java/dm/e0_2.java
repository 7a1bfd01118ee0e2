package dm;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Function adapters: maps each value with a Kotlin Function1 (a masthead to an Optional).
 */
public final class e0_2 implements Function {
    public final Object f;
    public final int kind;

    public e0_2(Object f, int kind) {
        this.f = f;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        switch (this.kind) {
            case 3:
                return ((Function1) this.f).invoke(value);
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
