package app.service;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

/**
 * The service a screen falls back to when it was given none: the service manager's default
 * service (null when no service is registered or the container is not built yet).
 */
public final class ServiceDefaults {

    private ServiceDefaults() {
    }

    public static Service getDefault() {
        AppContainer container = AppContainer.getExistingInstance();
        return container == null ? null : container.getServiceManager().getDefault();
    }
}
