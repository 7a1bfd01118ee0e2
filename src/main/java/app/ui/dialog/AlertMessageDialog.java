package app.ui.dialog;

import android.app.Activity;

import app.auth.AuthorizationController;
import app.di.AppContainer;

public final class AlertMessageDialog extends AuthorizationController {

    public AlertMessageDialog(Activity activity) {
        super(activity, false);
    }

    /**
     * Registers with the app's service name, read from the existing app container, so the
     * container must already be created before activation.
     */
    @Override
    public final void activateDevice(String identity, String login, String biometric) {
        registerService(identity, login, biometric, AppContainer.getExistingInstance().generalInfo.serviceName);
    }
}
