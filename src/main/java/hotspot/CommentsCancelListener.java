/*
 * Clears the progress dialog reference that a comments thread view holds when that dialog is
 * cancelled.
 */
package hotspot;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

public final class CommentsCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Typed as Object and cast to BaseCommentsThreadView on each cancel, so any other target fails
     * with ClassCastException there.
     */
    public final Object commentsView;

    public CommentsCancelListener(Object commentsView) {
        this.commentsView = commentsView;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ((BaseCommentsThreadView) this.commentsView).progressDialog = null;
    }
}
