package app.di;

import android.content.Context;

/**
 * Module that holds the application context.
 */
public final class ContextHolder {

  /**
   * The context may be null here. ContextModuleProvideContextFactory rejects a null context when
   * it is provided.
   */
  public ContextHolder(Context context) {
    super();
    this.context = context;
  }

  public final Context context;
}
