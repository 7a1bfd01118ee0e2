/*
 * Provides click listeners for dialog buttons. Every instance, whatever action code it holds, only
 * dismisses the dialog it is attached to.
 */
package article.progress;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances for action codes 0 and 1; onClick behaves the same for both.
     */
    public static final DialogDismissListener DISMISS_FIRST;
    public static final DialogDismissListener DISMISS_TOOLBAR;
    public final int action;

    static {
        DISMISS_FIRST = new DialogDismissListener(0);
        DISMISS_TOOLBAR = new DialogDismissListener(1);
    }

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        switch (action) {
            case 0:
                dlg.dismiss();
                return;
            default:
                dlg.dismiss();
                return;
        }
    }
}
