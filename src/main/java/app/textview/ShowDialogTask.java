/*
 * Runnable that opens an external authentication dialog on the bridge dialog's context with the
 * given text, and wires in an AuthCallback so the outcome is reported back to the page.
 */
package app.textview;

import app.externalauth.AuthDialog;

public final class ShowDialogTask implements Runnable {
    public final TextViewDialog.JsBridge outer;
    public final String text;

    public ShowDialogTask(TextViewDialog.JsBridge sbo, String data) {
        this.outer = sbo;
        this.text = data;
    }

    @Override
    public void run() {
        TextViewDialog.JsBridge outer = this.outer;
        String data = this.text;
        AuthDialog dialog = new AuthDialog(outer.dialog.getContext(),
                data, new AuthCallback(outer));
        dialog.show();
    }
}
