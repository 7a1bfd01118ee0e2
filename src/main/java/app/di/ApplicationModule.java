package app.di;

/**
 * A module of the application graph. Its provider methods live in the factories that take it as
 * their module, so it carries no state.
 */
public final class ApplicationModule {
}
