/*
 * Carries a mutable progress count and the AddCommentView it reports for; CommentImageUploadTask
 * creates one per upload and passes it to MultipartRequest.addFile.
 */
package app.reading.comments;

import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import net.zallario.MultipartRequest;

public final class CommentImageUploadProgressListener implements MultipartRequest.ProgressListener {
    public int progress;
    public final AddCommentView view;

    public CommentImageUploadProgressListener(AddCommentView view) {
        this.view = view;
    }
}
