package runnables;

import com.evsanor.dravino.android.IssueManager;
import com.evsanor.dravino.android.NewspaperView;

/**
 * A delayed reader action; kind picks it and target must be of the type it casts to.
 * 1 (NewspaperView): places the web viewer over the double-page view again, once laid out.
 * 2 (NewspaperView.RenderListener): the current page has stayed on screen for the page-read
 * delay, so it counts as read: its view goes to the issue's custom profiles.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                NewspaperView view = (NewspaperView) target;
                if (!view.isFinishing()) {
                    view.updateWebViewer();
                }
                return;
            }
            case 2: {
                NewspaperView view = ((NewspaperView.RenderListener) target).outer;
                if (view.isFinishing()) {
                    return;
                }
                IssueManager issueManager = view.getIssueManager();
                app.issue.Issue issue = issueManager.getIssue();
                if (issue != null) {
                    view.profileAnalytics.trackPagePreview(view.currentPage, issue);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown delayed action " + kind);
        }
    }
}
