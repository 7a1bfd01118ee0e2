/*
 * Parses a shared bookmark from JSON into its pages, the set of their page numbers, a cover id,
 * the largest scaled page height and the owner's details. Keys are looked up in lower case, and
 * the bookmark id falls back to the given highlight id.
 */
package social.gift;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import json.JsonUtils;

public final class Bookmark {
    public String bookmarkId;
    public String fallbackId;
    public String coverId;
    public ArrayList<IssuePage> pages;
    public LinkedHashSet<Integer> pageIds;
    public int firstPage;
    public String ownerNickname;
    public String ownerPhotoUrl;
    public String ownerAccountNumber;

    public Bookmark(JsonObject jo, String highlightId) {
        this.bookmarkId = JsonUtils.getStringWithDefault(jo, "BookmarkId".toLowerCase(), highlightId);
        this.fallbackId = highlightId;
        JsonArray jsonArray = JsonUtils.getElement(jo, "Pages".toLowerCase()).getAsJsonArray();
        int len = jsonArray.size();
        // With an empty pages array, pages, pageIds and coverId stay null and firstPage stays 0.
        if(len > 0) {
            this.pages = new ArrayList<>(len);
            this.pageIds = new LinkedHashSet<>(len);
            for(int j = 0; j < len; ++j) {
                IssuePage p = new IssuePage(jsonArray.get(j).getAsJsonObject());
                this.pages.add(p);
                // The LinkedHashSet drops repeated page numbers and keeps them in first-seen
                // order.
                this.pageIds.add(p.pageNumber);
            }
            this.firstPage = 0;
            // firstPage ends up as the largest scaledHeight among the pages; e.g. heights 300, 520
            // and 410 give 520.
            for (IssuePage IssuePage : this.pages) {
                if (IssuePage.scaledHeight > this.firstPage) {
                    this.firstPage = IssuePage.scaledHeight;
                }
            }
            this.coverId = this.pages.get(0).contentId;
        }
        // The owner object and its three fields are read with getAsJsonObject and getAsString,
        // which throw when the value has another JSON type.
        JsonObject owner = JsonUtils.getElement(jo, "Owner".toLowerCase()).getAsJsonObject();
        this.ownerNickname = JsonUtils.getElement(owner, "Nickname".toLowerCase()).getAsString();
        this.ownerPhotoUrl = JsonUtils.getElement(owner, "PhotoUrl".toLowerCase()).getAsString();
        this.ownerAccountNumber = JsonUtils.getElement(owner, "EnAccountNumber".toLowerCase()).getAsString();
    }
}
