/*
 * When called, registers through the AuthorizationManager with a null first argument and the
 * configured service name, returning whatever register returns.
 */
package app.auth;

import java.util.concurrent.Callable;

public final class ServiceFetchTask implements Callable {
    public final AuthorizationManager owner;

    public ServiceFetchTask(AuthorizationManager authorizationManager) {
        this.owner = authorizationManager;
    }

    @Override
    public final Object call() {
        AuthorizationManager authorizationManager = this.owner;
        return authorizationManager.register(null, authorizationManager.config.serviceName);
    }
}
