package callbacks;

import app.access.DialogBase;

/** The callback of a connection error dialog: told when the dialog has been shown. */
public interface ErrorDialogCallback extends DialogBase.BaseCallback {
    void onShown();
}
