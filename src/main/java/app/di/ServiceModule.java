package app.di;

/**
 * A module of the core component (CoreComponentImpl), kept in its serviceModule field. It carries no state.
 */
public final class ServiceModule {
}
