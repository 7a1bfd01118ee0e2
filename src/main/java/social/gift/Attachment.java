package social.gift;

import android.net.Uri;

import com.google.gson.JsonObject;

import app.json.JsonUtils;

/**
 * An image attached to a comment: the uploaded file's id (also its key for comparing), its server
 * address with the size in it (".../w640-h480/..."), and its size. An attachment made from an
 * upload response also keeps the local uri of the picked image.
 */
public final class Attachment {
    /** The largest width or height asked of the server for a preview. */
    public static final int MAX_DIMENSION = 1024;

    public String id;
    public String fileId;
    public String key;
    public String url;
    public int width;
    public int height;
    public Uri localUri;

    /** Reads an attachment of a comment, or the response to an upload. */
    public Attachment(JsonObject json) {
        this.id = JsonUtils.findString(json, null, "Id", "id", "FileId", "fileId");
        this.fileId = JsonUtils.findString(json, this.id, "FileId", "fileId");
        this.key = JsonUtils.findString(json, this.fileId, "Key", "key");
        this.url = JsonUtils.findString(json, "", "Url", "url");
        this.width = JsonUtils.getIntFromKeys(json, 0, "Width", "width");
        this.height = JsonUtils.getIntFromKeys(json, 0, "Height", "height");
    }

    /** An uploaded image: the upload response, and the local image it was made from. */
    public Attachment(JsonObject response, Uri localUri) {
        this(response);
        this.localUri = localUri;
    }
}
