/*
 * Rx Consumer whose behaviour is chosen by kind, with target and extra holding the objects each
 * branch casts to. Kind 0 receives a Bootstrap and derives an issue's colour and white image URLs
 * from ids in a JSON object. Any other kind receives a JSON upload result and adds it as an
 * attachment preview to a comment view.
 */
package app.issue;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import media.video.VideoSourceResolver;
import json.JsonUtils;
import io.reactivex.functions.Consumer;
import social.gift.Attachment;
import social.gift.Bootstrap;
import text.StringConcat;

public final class ResultCallback implements Consumer<Object> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                JsonObject jsonObject = (JsonObject) this.target;
                Issue issue = (Issue) this.extra;
                Bootstrap bootstrap = (Bootstrap) obj;
                String colorImageId = JsonUtils.getString(jsonObject, null, "ColorImageId", "colorImageId");
                String whiteImageId = JsonUtils.getString(jsonObject, null, "WhiteImageId", "whiteImageId");
                // Each URL is baseUrl + id + "?encoding=png", so an id of abc gives baseUrl
                // followed by abc?encoding=png. A missing id leaves the existing issue field
                // unchanged.
                if (colorImageId != null) {
                    issue.imageUrl = StringConcat.build(new StringBuilder(), bootstrap.baseUrl, colorImageId, "?encoding=png");
                }
                if (whiteImageId != null) {
                    issue.thumbnailUrl = StringConcat.build(new StringBuilder(), bootstrap.baseUrl, whiteImageId, "?encoding=png");
                }
                break;
            default:
                AddCommentView addCommentView = (AddCommentView) this.target;
                String fileName = (String) this.extra;
                JsonElement jsonElement = (JsonElement) obj;
                addCommentView.handler.sendEmptyMessage(200005);
                Attachment attachment = new Attachment(jsonElement.getAsJsonObject());
                addCommentView.attachments.add(attachment);
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE. Since an attachment
                // was just added, the list is shown.
                addCommentView.attachmentList.setVisibility(addCommentView.attachments.size() > 0 ? 0 : 8);
                ImageView preview = addCommentView.createAttachmentPreview(attachment, addCommentView.attachmentList);
                addCommentView.addAttachmentView(preview);
                // The preview thumbnail comes from the video info resolved for the extra file
                // name, and Glide loads it asynchronously.
                Glide.with(preview.getContext()).load(VideoSourceResolver.getVideoInfo(fileName).thumbnailUrl).into(preview);
                break;
        }
    }
}
