/*
 * Supplies the application context kept by a ContextHolder; get() and the static provideContext
 * return the same value.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

public final class ContextModuleProvideContextFactory implements Factory {

  public ContextModuleProvideContextFactory(ContextHolder module) {
    super();
    this.module = module;
  }

  public final ContextHolder module;

  @Override
  public final Object get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextHolder instance) {
    Context context = instance.context;
    // A null context in the holder fails here with a NullPointerException carrying this message
    // instead of being injected.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
