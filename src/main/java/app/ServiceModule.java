package app;

/**
 * A module of the application graph: it provides the trial eligibility client (through
 * ConfigServiceFactory, kind 0) and carries no state.
 */
public final class ServiceModule {
}
