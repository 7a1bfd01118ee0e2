/*
 * Action that asks the issue's layout to fetch page sets again; it does nothing when the issue or
 * its layout is null.
 */
package app.catalog6;

import app.issue2.Issue;

public final class ProgressDismissRunnable implements io.reactivex.functions.Action {
    public final Issue host;

    public ProgressDismissRunnable(Issue issue) {
        this.host = issue;
    }

    @Override
    public final void run() {
        Issue issue = this.host;
        if (issue != null && issue.layout != null) {
            issue.layout.fetchPageSets();
        }
    }
}
