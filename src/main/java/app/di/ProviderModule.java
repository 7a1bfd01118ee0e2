package app.di;

/**
 * A module of the core component (AppComponent2): the resource provider, permission helper and context store factories take it. It carries no state.
 */
public final class ProviderModule {
}
