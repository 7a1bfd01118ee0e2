/*
 * Handles an error from registering one service. It tags a device-limit error with the username,
 * then hands any error to showAuthorizationError with a retry action that calls registerService
 * again.
 */
package app.auth;

import com.evsanor.dravino.android.core.net.exception.DeviceLimitException;

import java.util.Objects;

public final class DeviceLimitHandler implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final String username;
    public final String password;
    public final String deviceName;
    public final String serviceName;

    public DeviceLimitHandler(AuthorizationController authorizationController, String username, String password, String deviceName, String serviceName) {
        this.owner = authorizationController;
        this.username = username;
        this.password = password;
        this.deviceName = deviceName;
        this.serviceName = serviceName;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController authorizationController = this.owner;
        String username = this.username;
        String password = this.password;
        String deviceName = this.deviceName;
        String serviceName = this.serviceName;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(authorizationController);
        // Only a DeviceLimitException gets the username added to its extras under the key
        // "username"; other errors pass on unchanged.
        if (error instanceof DeviceLimitException) {
            ((DeviceLimitException) error).extras.putString("username", username);
        }
        // The lambda captures the four values, so a retry repeats registerService with exactly the
        // same username, password, device name and service name.
        authorizationController.showAuthorizationError(error, () -> authorizationController.registerService(username, password, deviceName, serviceName));
    }
}
