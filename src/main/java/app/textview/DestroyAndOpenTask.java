/*
 * Runnable that tears down the bridge's dialog and then asks the app navigation controller to open
 * a page identified by the captured key and value.
 */
package app.textview;

import app.di.AppContainer;

import navigation.PageController;

public final class DestroyAndOpenTask implements Runnable {

    public final TextViewDialog.JsBridge bridge;

    public final String key;
    public final String value;

    public DestroyAndOpenTask(TextViewDialog.JsBridge sbo, String param, String value) {
        this.bridge = sbo;
        this.key = param;
        this.value = value;
    }

    @Override
    public void run() {
        TextViewDialog.JsBridge bridge = this.bridge;
        String key = this.key;
        String value = this.value;
        // Destroy runs before openPage, but the same dialog's context is still read afterwards to
        // resolve the PageController.
        bridge.dialog.destroy();
        AppContainer.getExistingInstance().getNavigationController().openPage(PageController.from(bridge.dialog.getContext()),
                key, null, value, -1);
    }


}
