package androidx.appcompat.widget;

import app.textview.TextViewDialog;

/**
 * R8 lambda group (own code). Case 2: the text view page closed its modal ("modalReset"), so the
 * dialog is dismissed; dismiss() hides the page's dialogs and tells the listener.
 */
public final class w0_2 implements Runnable {
    public final Object target;
    public final int classId;

    public w0_2(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 2: {
                TextViewDialog dialog = (TextViewDialog) target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            default:
                throw new IllegalStateException("w0_2: unknown case " + classId);
        }
    }
}
