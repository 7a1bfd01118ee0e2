package reader;

import io.reactivex.functions.Consumer;

/** Takes a result that needs no handling: the work that produced it already applied it. */
public final class IgnoreResultConsumer implements Consumer<Object> {
    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    @Override
    public final void accept(Object result) {
    }
}
