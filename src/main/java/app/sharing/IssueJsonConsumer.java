package app.sharing;

import app.di.AppContainer;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.analytics3.AnalyticsTracker;
import app.issue.Issue;

/**
 * The json must be an object with a string "issue" field, or accept throws.
 */
public final class IssueJsonConsumer implements io.reactivex.functions.Consumer {
    public final JsonElement json;
    public final Activity activity;

    public IssueJsonConsumer(JsonElement jsonElement, Activity activity) {
        this.json = jsonElement;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        JsonElement jsonElement = this.json;
        Activity activity = this.activity;
        String str = (String) obj;
        String asString = jsonElement.getAsJsonObject().get("issue").getAsString();
        Publication2 publication = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, Issue.parseCode(asString));
        // With no matching publication the issue is shared with an empty title. The view is
        // tracked with the publication's display id, or with the issue code when none matches.
        String str2 = "";
        if (publication != null) {
            str2 = publication.title;
        }
        SharingHelper.shareArticle(activity, null, new Issue(asString, str2), str);
        AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Issue, publication != null ? publication.getDisplayCid() : Issue.parseCode(asString));
    }
}
