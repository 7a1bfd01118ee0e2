package app.config;

import android.content.Context;

/**
 * Each get() returns a new ClientInfo built from the context the provider supplies.
 */
public final class ClientInfoFactory implements sp.d_2 {
    public final er.a_2<Context> contextProvider;

    public ClientInfoFactory(er.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new ClientInfo(context);
    }
}
