package issues;

import app.issue2.Issue;

/**
 * Action run on an issue after its page sets changed on the server. kind 1: the page sets of the
 * issue's article list are fetched again, so a page set emptied by the last post disappears.
 * Does nothing when the issue or its article list is missing.
 */
public final class IssueRunnable implements io.reactivex.functions.Action {
    public final Issue issue;
    public final int kind;

    public IssueRunnable(Issue issue, int kind) {
        this.issue = issue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Issue target = this.issue;
        if (target != null && target.getArticleList() != null) {
            target.getArticleList().fetchPageSets();
        }
    }
}
