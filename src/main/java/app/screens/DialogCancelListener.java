package app.screens;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

/**
 * Cancel button of a dialog; kind picks the target. Kind 1: Main's first-launch internet dialog,
 * where cancelling leaves the app, since nothing can be shown without a first load.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1: {
                Main main = (Main) this.target;
                dialog.dismiss();
                main.finish();
                return;
            }
            default:
                throw new IllegalStateException("Unknown cancel kind " + this.kind);
        }
    }
}
