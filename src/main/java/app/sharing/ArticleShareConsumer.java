/*
 * Rx consumer that gets the resolved link text, opens the system share sheet for the stored
 * article or issue with it, and then records a content view.
 */
package app.sharing;

import app.di.AppContainer;

import android.app.Activity;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.issue.Article;
import app.issue.Issue;

import app.analytics3.AnalyticsTracker;

public final class ArticleShareConsumer implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final Article article;
    public final Issue issue;

    public ArticleShareConsumer(Activity activity, Article article, Issue issue) {
        this.activity = activity;
        this.article = article;
        this.issue = issue;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        Article article = this.article;
        Issue issue = this.issue;
        String str = (String) obj;
        // Sharing always happens before tracking; with both article and issue null, shareArticle
        // uses the received text as the subject as well.
        SharingHelper.shareArticle(activity, article, issue, str);
        // This branch matches SharingHelper.reportSource: an article is tracked by its slug, an
        // issue by the display id of the publication found for its code, or by the raw code when
        // none is found. Nothing is tracked when both are null.
        if (article != null) {
            SharingHelper.reportSource(article, issue);
        } else if (issue != null) {
            Publication2 publication = AppContainer.getExistingInstance().getBookmarkService().findPublication(null, issue.getCode());
            if (publication != null) {
                AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Issue, publication.getDisplayCid());
            } else {
                AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Issue, issue.getCode());
            }
        }
    }
}
