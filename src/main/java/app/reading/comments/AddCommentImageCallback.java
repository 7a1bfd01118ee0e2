/*
 * Handles the result of a comment image upload. It hides the upload progress view and, when a JSON
 * response arrives, turns that response into an attachment shown as a preview in the comment view.
 */
package app.reading.comments;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import io.reactivex.functions.Consumer;
import social.gift.Attachment;

public final class AddCommentImageCallback implements Consumer {
    public final Uri imageUri;
    public final AddCommentView view;

    @Override
    public final void accept(Object o) {
        AddCommentView commentView = this.view;
        Uri uri = this.imageUri;
        JsonObject response = (JsonObject) o;
        View uploadProgress = commentView.uploadProgress;
        int hidden = 8;
        uploadProgress.setVisibility(8);
        // A null response only hides the progress; nothing is attached.
        if (response != null) {
            Attachment attachment = new Attachment(response, uri);
            commentView.attachments.add(attachment);
            // After the add, the list holds at least one item, so this always picks 0 (VISIBLE)
            // rather than 8 (GONE).
            commentView.attachmentList.setVisibility(commentView.attachments.size() > 0 ? 0 : hidden);
            ImageView preview = commentView.createAttachmentPreview(attachment, commentView.attachmentList);
            commentView.addAttachmentView(preview);
            preview.setImageURI(uri);
        }
    }

    public AddCommentImageCallback(AddCommentView view, Uri imageUri) {
        this.view = view;
        this.imageUri = imageUri;
    }
}
