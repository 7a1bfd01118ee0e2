/*
 * Supplies the owning issue feed's display articles when called; the layout is resolved at call
 * time, so a null layout raises its exception there.
 */
package app.homefeed2;

import app.issue.Article;

import java.util.List;
import java.util.concurrent.Callable;

public final class IssueArticlesCallable implements Callable<List<Article>> {
    public final IssueFeed owner;

    public IssueArticlesCallable(IssueFeed owner) {
        this.owner = owner;
    }

    @Override
    public List<Article> call() {
        return owner.getIssue().getDisplayArticles(); //throws if the issue layout is null
    }
}
