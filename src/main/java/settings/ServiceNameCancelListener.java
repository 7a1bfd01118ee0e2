package settings;

import android.content.DialogInterface;

/**
 * The negative button of the settings screen's service name choice dialog: closes the dialog without a change.
 */
public final class ServiceNameCancelListener implements DialogInterface.OnClickListener {

    public static final ServiceNameCancelListener INSTANCE = new ServiceNameCancelListener();

    private ServiceNameCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
