package common;

import io.reactivex.functions.Consumer;

/** A consumer that ignores its value, for results that are not needed. */
public final class EmptyConsumer implements Consumer<Object> {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object value) {
    }
}
