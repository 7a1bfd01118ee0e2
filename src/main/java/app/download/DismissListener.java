/*
 * Shared stateless button handler that only dismisses the dialog, so the single INSTANCE can serve
 * any dialog.
 */
package app.download;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public final static DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
      final int paramInt) {
        paramDialogInterface.dismiss();
    }
}
