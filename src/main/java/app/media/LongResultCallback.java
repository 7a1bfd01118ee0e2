package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongResultCallback extends Lambda implements Function2 {

    public final Function1<Long, Unit> callback;

    /**
     * Only a non-null Long reaches the callback; with a null result nothing is invoked, and Unit.INSTANCE
     * is returned either way.
     */
    @Override
    public final Object invoke(Object value, Object error) {
        Long result = (Long) value;
        Throwable exception = (Throwable) error;
        Function1<Long, Unit> callback = this.callback;
        if (result != null) {
            callback.invoke(Long.valueOf(result.longValue()));
        }
        return Unit.INSTANCE;
    }

    public LongResultCallback(Function1<? super Long, Unit> function1) {
        super(2);
        this.callback = (Function1<Long, Unit>) function1;
    }
}
