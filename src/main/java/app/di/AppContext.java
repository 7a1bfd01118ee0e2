package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.AppSettings;

/**
 * Short access to the running app's services for code that has no container at hand: get()
 * wraps the container that the application created, so it must not be called before that.
 */
public final class AppContext {
    private final AppContainer container;

    private AppContext(AppContainer container) {
        this.container = container;
    }

    public static AppContext get() {
        return new AppContext(AppContainer.getExistingInstance());
    }

    /** The manager of the accounts' services; its active service is the one being read. */
    public ServiceManager serviceManager() {
        return container.getServiceManager();
    }

    /** The user's stored settings. */
    public AppSettings getUserSettings() {
        return container.getUserSettings();
    }
}
