/*
 * Runnable that tells the bridge dialog's listener that the content was cleared, passing null as
 * the argument.
 */
package app.textview;

public final class ClearTask implements Runnable {
    public final TextViewDialog.JsBridge outer;

    public ClearTask(TextViewDialog.JsBridge jsBridge) {
        this.outer = jsBridge;
    }

    @Override
    public void run() {
        outer.dialog.listener.onCleared(null);
    }
}
