/*
 * Relays the result of an external authentication dialog back to the page: success, error and
 * cancel each run the same processExternalAuth script on the bridge's dialog, while closing does
 * nothing.
 */
package app.textview;

import android.os.Bundle;

import app.externalauth.AuthDialog;

public final class AuthCallback implements AuthDialog.AuthDialogCallback {
    public final TextViewDialog.JsBridge outer;

    public AuthCallback(TextViewDialog.JsBridge bridge) {
        this.outer = bridge;
    }

    @Override
    public void onSuccess(Bundle extra) {
        outer.dialog.runJavaScript("TextViewAPI.processExternalAuth()");
    }

    @Override
    public void onError(String error) {
        outer.dialog.runJavaScript("TextViewAPI.processExternalAuth()");
    }

    @Override
    public void onCancel() {
        outer.dialog.runJavaScript("TextViewAPI.processExternalAuth()");
    }

    @Override
    public void onClosed() {
    }
}
