package callbacks;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Lets a Kotlin two-argument function receive a Single's (value, error) result.
 */
public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 function;

    public BiConsumerAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value, Object error) {
        this.function.invoke(value, error);
    }
}
