package app.textview;

/**
 * R8 lambda group (own code). Case 2: the text view page closed its modal ("modalReset"), so the
 * dialog is dismissed; dismiss() hides the page's dialogs and tells the listener.
 */
public final class ModalResetTask implements Runnable {
    public final Object target;
    public final int classId;

    public ModalResetTask(Object target, int classId) {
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
                throw new IllegalStateException("ModalResetTask: unknown case " + classId);
        }
    }
}
