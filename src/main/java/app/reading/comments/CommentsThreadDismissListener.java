/*
 * Stateless dialog button listener that only dismisses the dialog it belongs to, ignoring which
 * button fired; one shared INSTANCE is reused.
 */
package app.reading.comments;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

public final class CommentsThreadDismissListener implements DialogInterface.OnClickListener {
    public static final CommentsThreadDismissListener INSTANCE = new CommentsThreadDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        dialog.dismiss();
    }
}
