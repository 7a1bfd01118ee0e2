/*
 * Progress dialog built on a themed context. Its dismiss() logs any exception at debug level
 * instead of throwing it.
 */
package app.access;

import android.app.ProgressDialog;
import android.view.ContextThemeWrapper;

public final class ContextProgressDialog extends ProgressDialog {
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        }
    }

    public ContextProgressDialog(ContextThemeWrapper contextThemeWrapper) {
        super(contextThemeWrapper);
    }
}
