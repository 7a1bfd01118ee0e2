/*
 * Deferred RxJava Action that registers the device by key for one user and code: run calls the
 * controller's deviceApi with the controller's url and its session's serviceName, and lets
 * InvalidResponseException reach the subscriber.
 */
package app.auth;

import com.evsanor.dravino.android.core.net.exception.InvalidResponseException;

public final class AuthorizationAction implements io.reactivex.functions.Action {
    public final AuthorizationController controller;
    public final String user;
    public final String code;

    @Override
    public final void run() throws InvalidResponseException {
        var controller = this.controller;
        var user = this.user;
        var code = this.code;
        // The controller's fields are read when run executes, not when the action is built.
        controller.deviceApi.registerByKey(controller.url, controller.sessionHandler.serviceName, user, code);
    }

    public AuthorizationAction(AuthorizationController controller, String user, String code) {
        this.controller = controller;
        this.user = user;
        this.code = code;
    }
}
