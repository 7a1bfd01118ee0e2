/*
 * Adapter that hands each (value, error) pair unchanged to the wrapped BiConsumer; anything the
 * target throws reaches the caller of accept.
 */
package app.publications;

import io.reactivex.functions.BiConsumer;

/** Forwards a Single's outcome (value or error) to another BiConsumer. */
public final class ConsumerBridge implements BiConsumer<Object, Throwable> {
    public final BiConsumer<Object, Throwable> target;

    /**
     * The unchecked cast only widens the static type, so the target can take Object arguments.
     */
    @SuppressWarnings("unchecked")
    public ConsumerBridge(BiConsumer<?, ? super Throwable> target) {
        this.target = (BiConsumer<Object, Throwable>) target;
    }

    @Override
    public void accept(Object value, Throwable error) throws Exception {
        target.accept(value, error);
    }
}
