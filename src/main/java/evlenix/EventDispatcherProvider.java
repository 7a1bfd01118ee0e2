package evlenix;

import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import provision.Provider;
import supply.Supplier;

public final class EventDispatcherProvider implements Provider {

    public final Supplier<JsonPostConnectionFactory> articlesApiProvider;

    public EventDispatcherProvider(
            Supplier<JsonPostConnectionFactory> articlesApiProvider) {
        this.articlesApiProvider = articlesApiProvider;
    }

    @Override
    public final Object get() {
        JsonPostConnectionFactory articlesApiVar = articlesApiProvider.get();
        return new EventDispatcher(articlesApiVar);
    }

}
