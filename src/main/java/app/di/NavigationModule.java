package app.di;

/**
 * Keeps the navigation component. Null until AppBootstrap has built it.
 */
public final class NavigationModule {
    public static NavigationComponentImpl component;
}
