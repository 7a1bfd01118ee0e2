/*
 * Reads an image's width, height, URL and thumbnail URL from a JSON object, looking up each field
 * by its capitalized key or its lowercase key.
 */
package app.issue;

import com.google.gson.JsonObject;

import json.JsonUtils;

public final class ImageInfo {
    public final String url;
    public final int width;
    public final int height;

    public final String thumbnailUrl;

    public ImageInfo(JsonObject jo) {

        // A missing size gets the -1 default passed here. A missing URL or thumbnail URL gets the
        // null default passed below.
        this.width = JsonUtils.getInt(jo, -1, "Width", "width");
        this.height = JsonUtils.getInt(jo, -1, "Height", "height");

        JsonUtils.getString(jo, null, "Title", "caption");

        this.url = JsonUtils.getString(jo, null, "Url", "url");
        this.thumbnailUrl = JsonUtils.getString(jo, null, "ThumbnailUrl", "thumbnail");
    }
}
