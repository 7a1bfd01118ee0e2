package app.textview;

import android.view.View;

/**
 * R8 lambda group (own code). Case 2: the text view page opened a modal ("modalSet"), so the
 * hidden web view is shown and the loading dialog, if any, goes away.
 */
public final class ModalSetTask implements Runnable {
    public final Object target;
    public final int classId;

    public ModalSetTask(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 2: {
                TextViewDialog dialog = ((TextViewDialog.JsBridge) target).dialog;
                if (dialog.destroyed) {
                    return;
                }
                if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
                    dialog.progressDialog.dismiss();
                }
                dialog.webView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                throw new IllegalStateException("ModalSetTask: unknown case " + classId);
        }
    }
}
