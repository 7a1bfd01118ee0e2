/*
 * Dialog button handler for the device-limit alert: it opens device management with the extras
 * from the DeviceLimitException, then closes the dialog.
 */
package app.auth;

import android.content.DialogInterface;
import android.os.Bundle;

import navigation.PageController;

public final class ManageDevicesListener implements DialogInterface.OnClickListener {
    public final AuthorizationController controller;
    public final Bundle extras;

    public ManageDevicesListener(AuthorizationController controller, Bundle extras) {
        this.controller = controller;
        this.extras = extras;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        var controller = this.controller;
        var extras = this.extras;
        // The router is taken from the controller's context, so navigation happens before the
        // dialog is dismissed.
        controller.navigator.openManageDevices(PageController.getRouter(controller.context), extras, true);
        dialog.dismiss();
    }
}
