package settings;

import android.content.DialogInterface;

/**
 * The negative button of the settings screen's data management choice dialog: closes the dialog without a change.
 */
public final class DataManagementCancelListener implements DialogInterface.OnClickListener {

    public static final DataManagementCancelListener INSTANCE = new DataManagementCancelListener();

    private DataManagementCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
