package rh;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda group of BiFunction adapters: combines two values with a Kotlin Function2 (the
 * products and purchased bundles merge of PublicationViewModel.syncBundles).
 */
public final class BundleMergeFunction implements BiFunction {
    public final Object function;
    public final int kind;

    public BundleMergeFunction(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 1:
                return ((Function2) this.function).invoke(first, second);
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
