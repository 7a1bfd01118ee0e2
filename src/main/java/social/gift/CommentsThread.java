package social.gift;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonUtils;

/**
 * The comments thread of an article: its ids, title, subject, address and image, its counts and
 * state (closed, whether the user may post, whether he follows it), and its comments, in order and
 * by id. firstStat, secondStat and thirdStat hold the thread's likes, dislikes and replies as the
 * vote call returns them.
 */
public final class CommentsThread {
    public Service service;
    public String id;
    public String articleId;
    public String issueId;
    public String title;
    public String subject;
    public String url;
    public String imageUrl;
    public String lastCommentDate;
    public int commentCount;
    public int likeCount;
    public int replyCount;
    public int firstStat;
    public int secondStat;
    public int thirdStat;
    public boolean closed;
    public boolean canPost;
    public boolean subscribed;
    public final List<ArticleMenuAction> comments = new ArrayList<>();
    public final Map<String, ArticleMenuAction> commentsById = new HashMap<>();

    public CommentsThread() {
    }

    /** Reads the thread for the service from the server's answer, replacing its comments. */
    public final void parse(Service service, JsonObject json) {
        this.service = service;
        this.id = JsonUtils.findString(json, null, "Id", "id", "ThreadId", "threadId");
        this.articleId = JsonUtils.findString(json, null, "ArticleId", "articleId");
        this.issueId = JsonUtils.findString(json, null, "IssueId", "issueId");
        this.title = JsonUtils.findString(json, null, "Title", "title");
        this.subject = JsonUtils.findString(json, this.title, "Subject", "subject");
        this.url = JsonUtils.findString(json, null, "Url", "url");
        this.imageUrl = JsonUtils.findString(json, null, "ImageUrl", "imageUrl");
        this.lastCommentDate = JsonUtils.findString(json, null, "LastCommentDate", "lastCommentDate");
        this.commentCount = JsonUtils.getIntFromKeys(json, 0, "CommentCount", "commentCount", "CommentsCount", "commentsCount");
        this.likeCount = JsonUtils.getIntFromKeys(json, 0, "LikeCount", "likeCount", "Likes", "likes");
        this.replyCount = JsonUtils.getIntFromKeys(json, this.commentCount, "ReplyCount", "replyCount", "Replies", "replies");
        this.closed = "true".equalsIgnoreCase(JsonUtils.findString(json, "false", "Closed", "closed", "IsClosed", "isClosed"));
        this.canPost = "true".equalsIgnoreCase(JsonUtils.findString(json, "true", "CanPost", "canPost"));
        this.subscribed = "true".equalsIgnoreCase(JsonUtils.findString(json, "false", "Subscribed", "subscribed", "IsSubscribed", "isSubscribed"));
        this.comments.clear();
        this.commentsById.clear();
        JsonElement items = JsonUtils.findElement(json, "Comments", "comments", "Posts", "posts", "Items", "items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    ArticleMenuAction comment = new ArticleMenuAction(item.getAsJsonObject());
                    this.comments.add(comment);
                    if (comment.id != null) {
                        this.commentsById.put(comment.id, comment);
                    }
                }
            }
        }
    }
}
