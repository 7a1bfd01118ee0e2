package app.handlers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Shared success consumer; kind picks the work. Kind 6 hands the result to a one-argument Kotlin
 * function (the hub's books merger) and ignores what it returns.
 */
public final class ResultConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            default: {
                ((Function1) this.target).invoke(value);
                return;
            }
        }
    }
}
