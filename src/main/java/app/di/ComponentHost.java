package app.di;

/**
 * Marks a dependency graph the screens take their providers and view model factories from
 * (ApplicationComponent, kept in ComponentHolder.component).
 */
public interface ComponentHost {
}
