package tasks;

import com.evsanor.dravino.android.view.PagesView;

import app.issue2.Issue;

/**
 * Work posted to a PagesView's UI thread. Kind 1 shows the pages of a library issue in the strip;
 * kind 0 (after a change of layout direction) brings the strip back to its first page.
 */
public final class IssueBindTask implements Runnable {
    public final PagesView view;
    public final Issue issue;
    public final int kind;

    public IssueBindTask(PagesView view, Issue issue, int kind) {
        this.view = view;
        this.issue = issue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            view.setAdapter(view.new IssueAdapter(issue));
        } else {
            view.scrollToPosition(0);
        }
    }
}
