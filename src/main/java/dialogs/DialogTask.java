package dialogs;

import app.externalauth.AuthDialog;

/**
 * Posted by the sign-in page's closeWindow() without a link: the page is done, so the caller is
 * told the dialog closed and the dialog goes away. The kind tells the call sites apart.
 */
public final class DialogTask implements Runnable {
    public final Object target;
    public final int kind;

    public DialogTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AuthDialog dialog = (AuthDialog) this.target;
        dialog.finished = true;
        dialog.callback.onClosed();
        dialog.dismiss();
    }
}
