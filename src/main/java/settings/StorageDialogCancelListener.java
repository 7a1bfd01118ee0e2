package settings;

import android.content.DialogInterface;

/**
 * The negative button of the settings screen's storage location choice dialog: closes the dialog without a change.
 */
public final class StorageDialogCancelListener implements DialogInterface.OnClickListener {

    public static final StorageDialogCancelListener INSTANCE = new StorageDialogCancelListener();

    private StorageDialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
