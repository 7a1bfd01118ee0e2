/*
 * Ignores the error it receives and calls registerIfNoServices with the controller's url and the
 * stored username.
 */
package app.auth;

public final class LoginRetryAction implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final String username;

    public LoginRetryAction(AuthorizationController authorizationController, String username) {
        this.owner = authorizationController;
        this.username = username;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController authorizationController = this.owner;
        String username = this.username;
        Throwable error = (Throwable) obj;
        // The url is read from the controller when accept runs, not when this action is built.
        authorizationController.registerIfNoServices(authorizationController.url, username);
    }
}
