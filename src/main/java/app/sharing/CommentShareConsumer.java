/*
 * Rx consumer that shares a comment: the comment text from the stored JSON, a blank line, then the
 * received link go to the share sheet, and a comment view is tracked.
 */
package app.sharing;

import app.di.AppContainer;

import android.app.Activity;

import com.google.gson.JsonObject;

import app.json.JsonUtils;

import app.analytics3.AnalyticsTracker;

public final class CommentShareConsumer implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final JsonObject json;

    public CommentShareConsumer(Activity activity, JsonObject jsonObject) {
        this.activity = activity;
        this.json = jsonObject;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        JsonObject jsonObject = this.json;
        String str = (String) obj;
        // No article or issue is passed, so shareArticle adds no issue prefix and uses the whole
        // combined text as the subject too.
        SharingHelper.shareArticle(activity, null, null, JsonUtils.getString(jsonObject, "text") + "\n\n" + str);
        // Only the received string is tracked, not the comment text.
        AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Comment, str);
    }
}
