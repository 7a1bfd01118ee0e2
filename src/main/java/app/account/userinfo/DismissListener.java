/*
 * Button listener whose only job is to close the dialog it is attached to; it holds no state, so
 * one shared instance serves every dialog.
 */
package app.account.userinfo;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
