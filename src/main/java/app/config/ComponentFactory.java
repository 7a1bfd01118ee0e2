/*
 * One factory class serves two bindings chosen by kind: 0 casts the provider's value to Context
 * and builds a DeviceIdentifier; any other value casts it to ResourceProvider and builds a
 * BooksViewModel. A provider of the wrong type fails with ClassCastException at get.
 */
package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.access.ResourceProvider;
import app.publications3.BooksViewModel;

public final class ComponentFactory implements Factory {

    public final Provider provider;
    public final int kind;

    public ComponentFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.provider.get();
                return new DeviceIdentifier(context);
            }
            default: {
                ResourceProvider resourceProvider = (ResourceProvider) this.provider.get();
                return new BooksViewModel(resourceProvider);
            }
        }
    }
}
