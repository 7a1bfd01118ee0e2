/*
 * Builds a comment from the server's JSON by reading each field under several key spellings, with
 * the second argument of each JsonUtils call as the value used when none is found. Ids and text
 * stay strings, the author id becomes a number, and the profile and attachments become their own
 * objects.
 */
package social.gift;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;
import app.profile2.Profile;

/**
 * A comment on an article (the reader's menu actions work on it): its ids (the post id, the comment
 * id and key the vote and report calls send, the parent's server or offline id), its text, link and
 * attachments, the author's id and profile, and its likes, dislikes and replies.
 */
public final class ArticleMenuAction {
    public String id;
    public String commentId;
    public String commentKey;
    public String parentCommentId;
    public String offlineCommentId;
    public String link;
    public String text;
    public long authorId;
    public Profile profile;
    public int likes;
    public int dislikes;
    public int replies;
    public List<Attachment> attachments = new ArrayList<>();

    /**
     * Leaves every field at its default, with an empty, non-null attachments list.
     */
    public ArticleMenuAction() {
    }

    public ArticleMenuAction(JsonObject json) {
        this.id = JsonUtils.findString(json, null, "Id", "id", "PostId", "postId");
        // Uses the id read just above as its fallback, so id must be read first.
        this.commentId = JsonUtils.findString(json, this.id, "CommentId", "commentId");
        this.commentKey = JsonUtils.findString(json, null, "CommentKey", "commentKey", "Key", "key");
        this.parentCommentId = JsonUtils.findString(json, null, "ParentCommentId", "parentCommentId", "ParentId", "parentId");
        this.offlineCommentId = JsonUtils.findString(json, null, "OfflineCommentId", "offlineCommentId");
        this.link = JsonUtils.findString(json, null, "Link", "link", "Url", "url");
        this.text = JsonUtils.findString(json, "", "Text", "text", "Body", "body");
        String author = JsonUtils.findString(json, null, "AuthorId", "authorId", "Author.Id", "author.id");
        // The author id is only parsed when present: "42" gives 42, while a non-numeric value such
        // as "abc" gives 0, the same as a missing one.
        if (author != null) {
            try {
                this.authorId = Long.parseLong(author);
            } catch (NumberFormatException e) {
                this.authorId = 0L;
            }
        }
        JsonObject profileJson = JsonUtils.getObject(json, "Profile", "profile", "Author", "author");
        // Without a profile object the profile stays null.
        if (profileJson != null) {
            this.profile = new Profile(profileJson);
        }
        this.likes = JsonUtils.getIntFromKeys(json, 0, "Likes", "likes");
        this.dislikes = JsonUtils.getIntFromKeys(json, 0, "Dislikes", "dislikes");
        this.replies = JsonUtils.getIntFromKeys(json, 0, "Replies", "replies");
        JsonElement files = JsonUtils.findElement(json, "Attachments", "attachments");
        if (files != null && files.isJsonArray()) {
            for (JsonElement file : files.getAsJsonArray()) {
                // Entries that are not JSON objects are skipped.
                if (file.isJsonObject()) {
                    this.attachments.add(new Attachment(file.getAsJsonObject()));
                }
            }
        }
    }
}
