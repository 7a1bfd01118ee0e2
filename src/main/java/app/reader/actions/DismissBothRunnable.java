/*
 * An RxJava action that, when run, dismisses a popup window and then a dialog.
 */
package app.reader.actions;

import android.app.Dialog;

import app.ui.SafePopupWindow;
import io.reactivex.functions.Action;

public final class DismissBothRunnable implements Action {
    public final SmartPopupWindow owner;

    public final Dialog dialog;

    public DismissBothRunnable(SmartPopupWindow owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        SafePopupWindow owner = this.owner;
        Dialog dialog = this.dialog;
        // The popup goes first; if its dismiss throws, the dialog stays open.
        owner.dismiss();
        dialog.dismiss();
    }
}
