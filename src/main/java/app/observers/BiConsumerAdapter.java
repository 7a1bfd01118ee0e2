package app.observers;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.functions.Function2;

/** Hands a Kotlin (result, error) function to RxJava as the callback of a Single. */
public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 function;

    public BiConsumerAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public void accept(Object result, Object error) {
        function.invoke(result, error);
    }
}
