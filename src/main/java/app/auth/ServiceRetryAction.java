/*
 * Ignores the error it receives and calls registerIfNoServices with the stored service's url and
 * name.
 */
package app.auth;

import com.evsanor.dravino.android.core.Service;

import java.util.Objects;

public final class ServiceRetryAction implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final Service service;

    public ServiceRetryAction(AuthorizationController authorizationController, Service service) {
        this.owner = authorizationController;
        this.service = service;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController authorizationController = this.owner;
        Service service = this.service;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(authorizationController);
        // service must be non-null, or reading service.url throws NullPointerException.
        authorizationController.registerIfNoServices(service.url, service.getName());
    }
}
