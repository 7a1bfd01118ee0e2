/*
 * A dagger Factory whose get() calls the Context provider each time and builds a new
 * ResourceProvider on that context, so no two calls share an instance.
 */
package app.di;

import android.content.Context;

import app.access.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextScopedProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final ParseState module;

    public ContextScopedProvider(ParseState module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new ResourceProvider(context);
    }
}
