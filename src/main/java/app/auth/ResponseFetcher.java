/*
 * Callable that registers with the presenter's device API, using the presenter's url and the
 * service name from the given service info, and returns the registration result unchanged.
 */
package app.auth;

import java.util.concurrent.Callable;

import app.catalog6.ServiceInfo;

public final class ResponseFetcher implements Callable {

    public final AuthorizationController presenter;

    public final ServiceInfo request;

    public ResponseFetcher(AuthorizationController presenter, ServiceInfo request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public final Object call() {
        AuthorizationController controller = this.presenter;
        ServiceInfo request = this.request;



        AuthorizationManager instance = controller.deviceApi;
        String url = controller.url;
        String serviceInfo = request.serviceName;


        // The presenter's fields are read only when call runs, so changes made after construction
        // are seen.
        Object result = instance.register(url, serviceInfo);

        return result;
    }

}
