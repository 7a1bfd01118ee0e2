/*
 * Callable that logs a user in by key. It first deauthorizes the given service, when there is one,
 * then calls registerByKey with the controller's url, the session handler's service name and the
 * stored credentials, and returns the result.
 */
package app.auth;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.InvalidResponseException;

import java.util.concurrent.Callable;

public final class ServiceLoginTask implements Callable {
    public final AuthorizationController owner;
    public final Service service;
    public final String username;
    public final String password;

    public ServiceLoginTask(AuthorizationController authorizationController, Service service, String username, String password) {
        this.owner = authorizationController;
        this.service = service;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object call() throws InvalidResponseException {
        AuthorizationController authorizationController = this.owner;
        Service service = this.service;
        String username = this.username;
        String password = this.password;
        // A null service skips deauthorization and goes straight to registration.
        if (service != null) {
            // Deauthorization runs in the same call before registration, so registerByKey starts
            // only after deauthorize has returned.
            authorizationController.deviceApi.deauthorize(service, false);
        }
        // Registration uses the controller's url and service name as they are when call runs, not
        // when the task was built.
        return authorizationController.deviceApi.registerByKey(authorizationController.url, authorizationController.sessionHandler.serviceName, username, password);
    }
}
