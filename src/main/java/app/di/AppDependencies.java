package app.di;

/**
 * Static access to the application's dependency container for screens that are not injected
 * (the More screen reads its configuration through it while it is constructed).
 */
public final class AppDependencies {

    private AppDependencies() {
    }

    /** The container the application created; null before the application has started. */
    public static AppContainer getComponent() {
        return AppContainer.getExistingInstance();
    }
}
