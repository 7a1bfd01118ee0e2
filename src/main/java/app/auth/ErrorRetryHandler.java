/*
 * Hands an authorization error to the controller, with an AuthorizationAction built from the same
 * controller, username and password as the follow-up action.
 */
package app.auth;

import java.util.Objects;

public final class ErrorRetryHandler implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final String password;
    public final String username;

    public ErrorRetryHandler(AuthorizationController authorizationController, String username, String password) {
        this.owner = authorizationController;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController authorizationController = this.owner;
        String username = this.username;
        String password = this.password;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(authorizationController);
        // The constructor takes username before password, the order AuthorizationAction also
        // receives them in here.
        authorizationController.showAuthorizationError(error, new AuthorizationAction(authorizationController, username, password));
    }
}
