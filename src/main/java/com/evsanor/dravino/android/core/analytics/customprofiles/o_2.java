package com.evsanor.dravino.android.core.analytics.customprofiles;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Consumer adapters: hands each value to a Kotlin Function1 (order update events of PublicationViewModel).
 */
public final class o_2 implements Consumer {
    public final Object f;
    public final int kind;

    public o_2(Object f, int kind) {
        this.f = f;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 5:
                ((Function1) this.f).invoke(value);
                return;
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
