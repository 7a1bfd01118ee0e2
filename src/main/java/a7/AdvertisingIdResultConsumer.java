package a7;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda group of BiConsumer adapters. Case 3 hands a success value and an error to a Kotlin
 * Function2 (used for the advertising id lookup of BrazeAnalytics, whose ErrorLogger logs the
 * error).
 */
public final class AdvertisingIdResultConsumer implements BiConsumer {
    public final Object function;
    public final int kind;

    public AdvertisingIdResultConsumer(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object value, Object error) {
        switch (this.kind) {
            case 3:
                ((Function2) this.function).invoke(value, error);
                return;
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
