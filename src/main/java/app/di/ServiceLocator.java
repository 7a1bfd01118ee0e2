package app.di;

/**
 * Static access to the application's services: the AppContainer created at startup.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** The startup AppContainer; null before App.onCreate has created it. */
    public static AppContainer getInstance() {
        return AppContainer.getExistingInstance();
    }
}
