/*
 * Dispatches a dialog button click on kind, treating target and argument as a different pair of
 * types in each branch.
 */
package app.auth;

import android.content.DialogInterface;

import app.access.Ref;
import app.devices.UiAccountDevice;
import app.fragments.BaseFragment;
import devices.DeviceRoutes;
import devices.DevicesFragment;
import app.feedback.FeedbackHelper;

/**
 * kind 0 opens the feedback email once for an authorization controller. Any other kind opens a
 * device's page from the devices list.
 */
public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 is matched; every other value falls into the devices branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 :
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                // The Ref must hold a Boolean; a null value fails on unboxing.
                Ref confirmed = (Ref) this.argument;
                // The shared flag keeps the feedback email to the first click.
                if (!((Boolean) confirmed.value).booleanValue()) {
                    confirmed.value = Boolean.TRUE;
                    dialog.dismiss();
                    FeedbackHelper.instance.sendFeedbackEmail(authorizationController.context, null);
                }
                return;
            default:
                DevicesFragment devicesFragment = (DevicesFragment) this.target;
                UiAccountDevice device = (UiAccountDevice) this.argument;
                // The progress dialog is shown before navigating, and this dialog is dismissed
                // only after navigation has been requested.
                devicesFragment.showProgressDialog(null, true);
                // The device page is addressed by the chosen device's activation and client
                // numbers, plus the fragment's own arguments.
                devicesFragment.navigateTo(new DeviceRoutes.Args(device.activationNumber, device.clientNumber, devicesFragment.getArguments()));
                dialog.dismiss();
        }
    }

    /**
     * Takes target, argument and kind in that order, which differs from the field order.
     */
    public ConfirmActionClickListener(Object target, Object argument, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
