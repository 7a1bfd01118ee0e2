package pageview;

import app.textview.TextViewDialog;

/**
 * R8 lambda group (own code), posted from the text view's bridge. Case 3 ("pageview" for a page of
 * the issue already open): the text view closes, so the reader shows the page again; dismiss()
 * tells the listener.
 */
public final class PageViewTask implements Runnable {
    public final Object target;
    public final int classId;

    public PageViewTask(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 3: {
                TextViewDialog dialog = ((TextViewDialog.JsBridge) target).dialog;
                if (dialog.activity.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                return;
            }
            default:
                throw new IllegalStateException("PageViewTask: unknown case " + classId);
        }
    }
}
