package api;

/**
 * The module of the navigation component (NavigationComponentImpl). Its provider methods live in
 * the factories that hold it, so it carries no state.
 */
public final class ResourceModule {
}
