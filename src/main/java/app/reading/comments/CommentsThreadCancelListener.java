/*
 * Shared dialog button listener that dismisses its dialog whichever button was pressed; it keeps
 * no state, so the one INSTANCE serves every dialog.
 */
package app.reading.comments;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

public final class CommentsThreadCancelListener implements DialogInterface.OnClickListener {
    public static final CommentsThreadCancelListener INSTANCE = new CommentsThreadCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        dialog.dismiss();
    }
}
