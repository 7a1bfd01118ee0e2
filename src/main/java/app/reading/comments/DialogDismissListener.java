/*
 * Dialog button listener that dismisses its dialog; THREAD_DISMISS and LINK_DISMISS are its two
 * shared instances, differing only in type.
 */
package app.reading.comments;

import android.content.DialogInterface;

import app.textview.LinkClickHandler;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener THREAD_DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener LINK_DISMISS = new DialogDismissListener(1);
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches dismiss the dialog in the same way; the type only decides which branch
        // runs.
        switch (this.type) {
            case 0: {
                int flag = BaseCommentsThreadView.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            default: {
                int flag = LinkClickHandler.FLAG;
                dialog.dismiss();
                return;
            }
        }
    }

    public DialogDismissListener(int type) {
        this.type = type;
    }
}
