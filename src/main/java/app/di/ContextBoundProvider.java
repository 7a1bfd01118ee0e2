/*
 * A dagger Factory whose get() calls the Context provider each time and wraps the result in a new
 * ContextHolder, so no two calls share a holder.
 */
package app.di;

import android.content.Context;

import app.access.ContextHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final ParseState module;

    public ContextBoundProvider(ParseState module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new ContextHolder(context);
    }
}
