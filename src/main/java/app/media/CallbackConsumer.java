package app.media;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.functions.Function2;

/** Hands a Single's outcome (value or error, the other null) to a Kotlin callback. */
public final class CallbackConsumer implements BiConsumer<Object, Throwable> {
    public final Function2<Object, Throwable, ?> callback;

    @SuppressWarnings("unchecked")
    public CallbackConsumer(Function2<?, ? super Throwable, ?> callback) {
        this.callback = (Function2<Object, Throwable, ?>) callback;
    }

    @Override
    public void accept(Object value, Throwable error) {
        callback.invoke(value, error);
    }
}
