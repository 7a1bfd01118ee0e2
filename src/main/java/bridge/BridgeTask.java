package bridge;

import app.externalauth.AuthDialog;

/**
 * Posted by the sign-in page's closeWindow(url): the page hands over a deep link to open, and the
 * dialog closes. The kind tells the call sites apart.
 */
public final class BridgeTask implements Runnable {
    public final Object target;
    public final String argument;
    public final int kind;

    public BridgeTask(Object target, String argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AuthDialog.JsBridge bridge = (AuthDialog.JsBridge) this.target;
        bridge.handleDeepLink(this.argument);
        bridge.dialog.dismiss();
    }
}
