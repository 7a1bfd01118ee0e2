package rh;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda group of BiFunction adapters: combines two values with a Kotlin Function2 (the
 * products and purchased bundles merge of PublicationViewModel.syncBundles).
 */
public final class a_2 implements BiFunction {
    public final Object f;
    public final int kind;

    public a_2(Object f, int kind) {
        this.f = f;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 1:
                return ((Function2) this.f).invoke(first, second);
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
