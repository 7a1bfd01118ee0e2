package app.events;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Process-wide event bus: a posted event goes to every current subscriber of its type. INSTANCE,
 * instance and bus name the same bus. Streams are Flowables (subscribers are LambdaSubscribers).
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final EventBus instance = INSTANCE;
    public static final EventBus bus = INSTANCE;

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    private EventBus() {
    }

    public final void post(Object event) {
        this.processor.onNext(event);
    }

    /** Same as post. */
    public final void send(Object event) {
        post(event);
    }

    /** Events of the given type posted from now on. */
    public final <T> Flowable<T> listen(Class<T> type) {
        return this.processor.ofType(type);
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
