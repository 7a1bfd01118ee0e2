/*
 * Dagger factory that builds a new ClientInfo from the provided Context on every get.
 */
package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientInfoFactory implements Factory {
    public final Provider<Context> contextProvider;

    public ClientInfoFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new ClientInfo(context);
    }
}
