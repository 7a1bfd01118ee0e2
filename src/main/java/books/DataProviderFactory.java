package books;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

/**
 * Provider that builds a new ClientConfigRepository on every get call, fetching both dependencies
 * from their providers each time.
 */
public final class DataProviderFactory implements sp.d_2 {
    public final er.a_2<Context> contextProvider;
    public final er.a_2<ServiceManager> coreProvider;

    public DataProviderFactory(er.a_2<Context> contextProvider, er.a_2<ServiceManager> coreProvider) {
        this.contextProvider = contextProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        ServiceManager serviceManager = this.coreProvider.get();
        return new ClientConfigRepository(context, serviceManager);
    }
}
