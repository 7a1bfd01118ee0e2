package reader;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Runs for the reader once an issue's access was checked again and granted; kind picks the job.
 * 0: the issue's pages are loaded again (reload), so the granted content replaces what was shown.
 */
public final class IssueReloadCallback implements Runnable {
    public final NewspaperView view;
    public final int kind;

    public IssueReloadCallback(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (view.isFinishing() || view.issue == null) {
                    return;
                }
                view.loadIssueState(true);
                return;
            default:
                throw new IllegalStateException("Unknown reload task " + kind);
        }
    }
}
