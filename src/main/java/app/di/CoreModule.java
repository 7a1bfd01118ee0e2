package app.di;

import app.di3.CoreComponentImpl;

/**
 * The core module of the application graph. AppBootstrap publishes the core component here before
 * it builds the components that depend on it.
 */
public final class CoreModule {
    /** Null until AppBootstrap has built the core component. */
    public static CoreComponentImpl component;
}
