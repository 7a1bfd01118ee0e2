/*
 * A dagger Factory whose get() calls the Context provider each time and builds a new
 * PermissionHelper on that context, so no two calls share a helper.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import permissions.PermissionHelper;

public final class ContextResourceProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final ParseState module;

    public ContextResourceProvider(ParseState module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new PermissionHelper(context);
    }
}
