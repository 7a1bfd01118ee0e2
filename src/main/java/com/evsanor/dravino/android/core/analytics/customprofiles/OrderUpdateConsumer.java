package com.evsanor.dravino.android.core.analytics.customprofiles;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Consumer adapters: hands each value to a Kotlin Function1 (order update events of PublicationViewModel).
 */
public final class OrderUpdateConsumer implements Consumer {
    public final Object function;
    public final int kind;

    public OrderUpdateConsumer(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 5:
                ((Function1) this.function).invoke(value);
                return;
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
