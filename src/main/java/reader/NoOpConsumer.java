package reader;

import io.reactivex.functions.Consumer;

/** Takes a result that needs no handling. */
public final class NoOpConsumer implements Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object result) {
    }
}
