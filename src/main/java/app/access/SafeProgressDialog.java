/*
 * Progress dialog whose dismiss() catches any exception from the platform call and logs it at
 * debug level instead of throwing.
 */
package app.access;

import android.app.ProgressDialog;
import android.content.Context;

public final class SafeProgressDialog extends ProgressDialog {
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        }
    }

    public SafeProgressDialog(Context context) {
        super(context);
    }
}
