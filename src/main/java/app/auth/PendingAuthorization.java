package app.auth;

import java.util.List;

/**
 * A sign-in waiting for the user to pick one of several services: the credentials as entered and
 * the candidate service names, in the order the chooser lists them.
 */
public final class PendingAuthorization implements AuthorizationController.AuthorizationHook {
    public final AuthorizationController controller;
    public final String url;
    public final String username;
    public final String password;
    public final List serviceNames;

    public PendingAuthorization(AuthorizationController controller, String url, String username, String password, List serviceNames) {
        this.controller = controller;
        this.url = url;
        this.username = username;
        this.password = password;
        this.serviceNames = serviceNames;
    }
}
