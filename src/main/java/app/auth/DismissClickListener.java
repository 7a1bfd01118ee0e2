/*
 * A stateless listener whose shared INSTANCE dismisses the dialog for any button.
 */
package app.auth;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        // Built once in the static initializer so every dialog can reuse the same listener.
        DismissClickListener instance = new DismissClickListener();
        INSTANCE = instance;
    }
}
