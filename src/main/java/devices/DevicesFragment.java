package devices;

import app.di.AppContainer;
import app.fragments.BaseFragment;

/**
 * The list of the account's devices. Confirming a device (ConfirmActionClickListener) opens that
 * device's page in the device management screen.
 */
public class DevicesFragment extends BaseFragment {

    /** Opens the device management screen for the device in args, in the app (not on the web). */
    public void navigateTo(DeviceRoutes.Args args) {
        AppContainer.getExistingInstance().getNavigationController().navigateTo(getDialogRouter(), args.toBundle(), false);
        hideProgressDialog();
    }
}
