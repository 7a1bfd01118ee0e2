package app.session;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

/**
 * The current service of the app session: the service manager's preferred available service
 * (null when no service is registered). All the getters name the same service.
 */
public final class AppSession {

    private AppSession() {
    }

    public static Service getCurrentService() {
        AppContainer container = AppContainer.getExistingInstance();
        return container == null ? null : container.getServiceManager().getPreferredAvailable();
    }

    public static Service getService() {
        return getCurrentService();
    }

    public static Service getInstance() {
        return getCurrentService();
    }

    public static Service getSession() {
        return getCurrentService();
    }

    public static Service current() {
        return getCurrentService();
    }

    public static Service currentService() {
        return getCurrentService();
    }

    /** The service manager's default service (null when none is registered or no container exists). */
    public static Service getDefaultService() {
        AppContainer container = AppContainer.getExistingInstance();
        return container == null ? null : container.getServiceManager().getDefault();
    }

    /** Joins the parts into one request path, e.g. ("catalog/publications/", cid, "/owner"). */
    public static String buildPath(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Same as buildPath. */
    public static String concat(String... parts) {
        return buildPath(parts);
    }
}
