package a;

/**
 * A module of the core component (CoreComponentImpl): the config service factory takes it. Its provider methods live in the factories that hold it, so it carries no state.
 */
public final class ActivityModule {
}
