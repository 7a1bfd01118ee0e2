/*
 * A Dagger factory that builds a new EventDispatcher on each get() call. It fetches the connection
 * factory from the injected provider at that moment.
 */
package evlenix;

import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventDispatcherProvider implements Factory {

    public final Provider<JsonPostConnectionFactory> articlesApiProvider;

    public EventDispatcherProvider(
            Provider<JsonPostConnectionFactory> articlesApiProvider) {
        this.articlesApiProvider = articlesApiProvider;
    }

    @Override
    public final Object get() {
        JsonPostConnectionFactory articlesApiVar = articlesApiProvider.get();
        return new EventDispatcher(articlesApiVar);
    }

}
