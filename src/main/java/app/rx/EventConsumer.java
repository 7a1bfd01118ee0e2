package app.rx;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Consumer for bus events a screen only keeps a subscription for (so the listening ends with its
 * disposables): each event is logged at debug level and otherwise dropped.
 */
public final class EventConsumer implements Consumer<Object> {
    public static final EventConsumer INSTANCE = new EventConsumer();

    private EventConsumer() {
    }

    @Override
    public void accept(Object event) {
        Timber.Forest.d("event %s", event);
    }
}
