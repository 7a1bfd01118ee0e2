/*
 * Builds a home feed entry from a JSON object and keeps only its id. The section is left for the
 * caller to assign.
 */
package app.issue;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import json.JsonUtils;

public final class HomeFeedItem {
    public final String itemId;
    public HomeFeedSection section;

    /** The id of the referenced item (itemId). */
    public String getId() {
        return itemId;
    }

    public HomeFeedItem(JsonObject jsonObject) {
        // Both the "Id" and "id" spellings are accepted.
        this.itemId = JsonUtils.getString(jsonObject, null, "Id", "id");
        JsonUtils.getString(jsonObject, null, "Title", "title");
        JsonUtils.getString(jsonObject, null, "IssueDate", "issue.date");
    }
}
