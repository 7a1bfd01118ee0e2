/*
 * Parses a feed JSON object into an ad block item. The item holds an id, a token used as its key,
 * and a list of publications: the main issue first, followed by any back issues. The constructor
 * throws RuntimeException for unsupported or unusable blocks, while bad back issues are logged or
 * skipped. createIssue turns an Issue into a Publication2 tied to the session's current service,
 * and returns null when it cannot.
 */
package feed.items;

import android.text.TextUtils;

import app.issue.Issue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.session.AppSession;

import logging.Log2;

import app.json.JsonUtils;

import java.util.ArrayList;

public final class AdBlockItem implements FeedItem {
    public long id;
    public Publication2 issue;
    public ArrayList<Publication2> issues = new ArrayList<>();
    public String token;

    public AdBlockItem(JsonObject json) {
        id = json.get("id").getAsLong();
        token = JsonUtils.getString(json, "token");

        JsonObject data = JsonUtils.getJsonObject(json, "data");
        // Only adBlockType 1 is accepted. A missing value defaults to 0 and is rejected as well.
        if (JsonUtils.getInt(data, "adBlockType", 0) != 1) {
            throw new RuntimeException("Not supported adblock block");
        }
        String issue = JsonUtils.getString(data, "issue");

        if (TextUtils.isEmpty(issue)) {
            throw new RuntimeException("Invalid adblock data");
        }

        // If createIssue rejects the main issue (its Issue has no date, or there is no current
        // service), construction is aborted.
        this.issue = createIssue(new Issue(issue, ""));

        if (this.issue == null) {
            throw new RuntimeException("Invalid adblock data");
        }

        // The main issue always sits at index 0 of issues, ahead of the back issues.
        issues.add(this.issue);

        if (data.has("backIssues")) {
            try {
                JsonArray array = data.getAsJsonArray("backIssues");
                if (array != null && !array.isJsonNull()) {
                    for (int i = 0; i < array.size(); i++) {
                        String backIssue = array.get(i).getAsString();
                        Publication2 backPublication = createIssue(new Issue(backIssue, ""));
                        // Back issues that createIssue rejects are dropped without logging.
                        if (backPublication != null) {
                            issues.add(backPublication);
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while reading backIssues is logged. Back issues already added stay in
                // the list, and later ones are not read.
                Log2.log(e);
            }
        }
    }


    public static Publication2 createIssue(Issue issue) {
        if (issue.date != null) {
            Service service = AppSession.getCurrentService();

            // With no current service there is no id to attach, so null is returned.
            if (service == null) {
                return null;
            }

            Publication2 publication = new Publication2();
            publication.cid = issue.code;
            publication.timestamp = service.id;
            publication.issueDate = issue.date;

            return publication;
        }
        return null;
    }

    @Override
    public String getKey() {
        return token;
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public int getType() {
        return 9;
    }
}
