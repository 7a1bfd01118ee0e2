/*
 * A stateless listener whose shared INSTANCE dismisses the dialog for any button.
 */
package app.auth;

import android.content.DialogInterface;

public final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyClickListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        // Built once in the static initializer so every dialog can reuse the same listener.
        DismissOnlyClickListener instance = new DismissOnlyClickListener();
        INSTANCE = instance;
    }
}
