package c9;

/**
 * A module of the core component (CoreComponentImpl): the page controller and navigation bar factories take it. Its provider methods live in those factories, so it carries no state.
 */
public final class AppModule {
}
