package config;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

/**
 * Tells Main's authorization dialog whether the app still needs a signed-in user: only when the
 * build makes authorization mandatory and the default service holds no registered user.
 */
public final class AuthCallback {
    public final Main main;

    public AuthCallback(Main main) {
        this.main = main;
    }

    public final boolean isAuthorizationRequired() {
        if (!main.getAppConfig().oemBuildParams.mandatoryAuthorization) {
            return false;
        }
        Service service = main.getServiceManager().getDefault();
        return service == null || !service.isRegisteredUser();
    }
}
