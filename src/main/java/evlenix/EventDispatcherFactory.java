/*
 * A Dagger factory that asks its one provider for a connection factory on each get() and wraps it
 * in a new EventDispatcher.
 */
package evlenix;

import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the EventDispatcher over the JSON POST connection factory. */
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
    public final Provider connectionFactoryProvider;

    public EventDispatcherFactory(Provider connectionFactoryProvider) {
        this.connectionFactoryProvider = connectionFactoryProvider;
    }

    @Override
    public EventDispatcher get() {
        // The provider is raw, so a provider that returns another type fails with
        // ClassCastException only here, when get() runs.
        return new EventDispatcher((JsonPostConnectionFactory) connectionFactoryProvider.get());
    }
}
