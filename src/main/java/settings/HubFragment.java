package settings;

import android.content.DialogInterface;

/**
 * The negative button of the settings screen's screen sleep choice dialog: closes the dialog without a change.
 */
public final class HubFragment implements DialogInterface.OnClickListener {

    public static final HubFragment INSTANCE = new HubFragment();

    private HubFragment() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
