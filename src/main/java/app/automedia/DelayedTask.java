/*
 * Runnable that dispatches on kind: 0 runs a controller callback's position update, and any other
 * value refreshes a text-view dialog's listener.
 */
package app.automedia;

import app.textview.TextViewDialog;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        // The target must match kind, or the cast below throws ClassCastException.
        switch (kind) {
            case 0: {
                MediaBrowserConnection.ControllerCallback controllerCallback =
                        (MediaBrowserConnection.ControllerCallback) target;
                controllerCallback.updatePosition();
                return;
            }
            default:
                ((TextViewDialog.JsBridge) target).dialog.listener.refresh();
                return;
        }
    }
}
