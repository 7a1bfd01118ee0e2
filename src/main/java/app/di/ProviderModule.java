package app.di;

/**
 * A module of the core component (CoreComponentImpl): the resource provider, permission helper and context store factories take it. It carries no state.
 */
public final class ProviderModule {
}
