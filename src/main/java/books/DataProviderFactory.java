/*
 * Dagger factory that builds a new ClientConfigRepository on each get call, using the Context and
 * ServiceManager supplied by its two providers.
 */
package books;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

public final class DataProviderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ServiceManager> coreProvider;

    public DataProviderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServiceManager> coreProvider) {
        this.contextProvider = contextProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public Object get() {
        // Both providers are read on every call and nothing is cached here, so any scoping comes
        // from the providers themselves.
        Context context = this.contextProvider.get();
        ServiceManager serviceManager = this.coreProvider.get();
        return new ClientConfigRepository(context, serviceManager);
    }
}
