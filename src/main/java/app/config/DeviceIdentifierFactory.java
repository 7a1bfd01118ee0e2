package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new DeviceIdentifier from the provided context. kind tells the factory
 * variant apart in the component that builds it; 0 is the device identifier.
 */
public final class DeviceIdentifierFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final int kind;

    public DeviceIdentifierFactory(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new DeviceIdentifier(contextProvider.get());
    }
}
