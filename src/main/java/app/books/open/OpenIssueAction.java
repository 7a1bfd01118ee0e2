/*
 * Launches the issue reader for an issue. It adds the article id and page number from the
 * newspaper info when they are present, then runs the optional onOpened callback.
 */
package app.books.open;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import app.di.AppContainer;
import app.issue2.Issue;
import kotlin.jvm.functions.Function0;

final class OpenIssueAction implements Function0 {
    public final Issue issue;
    public final NewspaperInfo newspaperInfo;
    public final Activity activity;
    public final Runnable onOpened;

    public OpenIssueAction(Issue issue, NewspaperInfo newspaperInfo, Activity activity, Runnable runnable) {
        this.issue = issue;
        this.newspaperInfo = newspaperInfo;
        this.activity = activity;
        this.onOpened = runnable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Intent intent = AppContainer.getExistingInstance().getNavigationController().createIssueReaderIntent(this.issue);
        // A null or empty article id adds no article_id extra.
        if (!TextUtils.isEmpty(this.newspaperInfo.articleId)) {
            intent.putExtra("article_id", this.newspaperInfo.articleId);
        }
        NewspaperInfo newspaperInfo = this.newspaperInfo;
        int pageNumber = newspaperInfo.pageNumber;
        // Only a positive page number is passed. A value of 0 or below leaves the page_number
        // extra out.
        if (pageNumber > 0) {
            intent.putExtra("page_number", pageNumber);
        }
        this.activity.startActivity(intent);
        // onOpened runs after startActivity returns and may be null.
        Runnable runnable = this.onOpened;
        if (runnable != null) {
            runnable.run();
            return null;
        }
        return null;
    }
}
