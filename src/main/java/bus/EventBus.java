package bus;

import io.reactivex.Flowable;

/**
 * The process-wide event bus under the name some callers import. It shares the one bus of
 * app.events.EventBus, so an event posted through either name reaches every subscriber.
 * INSTANCE, instance and bus name the same object.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final EventBus instance = INSTANCE;
    public static final EventBus bus = INSTANCE;

    private EventBus() {
    }

    public final void post(Object event) {
        app.events.EventBus.INSTANCE.post(event);
    }

    /** Events of the given type posted from now on. */
    public final <T> Flowable<T> listen(Class<T> type) {
        return app.events.EventBus.INSTANCE.listen(type);
    }

    /** Same as listen. */
    public final <T> Flowable<T> observe(Class<T> type) {
        return listen(type);
    }

    /** Same as listen. */
    public final <T> Flowable<T> ofType(Class<T> type) {
        return listen(type);
    }
}
