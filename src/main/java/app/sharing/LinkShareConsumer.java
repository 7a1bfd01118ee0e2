/*
 * Rx consumer that shares the stored prefix, a blank line and the received string, then reports
 * the article or issue as viewed.
 */
package app.sharing;

import android.app.Activity;

import app.issue.Article;
import app.issue.Issue;
import app.util.StringConcat;

public final class LinkShareConsumer implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final Article article;
    public final Issue issue;
    public final String prefix;

    public LinkShareConsumer(Activity activity, Article article, Issue issue, String str) {
        this.activity = activity;
        this.article = article;
        this.issue = issue;
        this.prefix = str;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        Article article = this.article;
        Issue issue = this.issue;
        // The prefix comes first; for example, prefix "Read" and received "x" give "Read\n\nx" as
        // the shared text.
        SharingHelper.shareArticle(activity, article, issue, StringConcat.concat(this.prefix, "\n\n", (String) obj));
        SharingHelper.reportSource(article, issue);
    }
}
