package issues;

import java.util.List;

import app.issue.Page;
import app.issue2.Issue;
import io.reactivex.functions.Action;

/**
 * Brings the notes of the issue's visible pages up to date before the reader redraws them (the
 * reader runs it off the main thread, then refreshes its render view). online is false only in
 * offline mode with the service unreachable.
 */
public final class NoteSyncAction implements Action {
    public final Issue issue;
    public final boolean online;
    public final List<Page> pages;

    public NoteSyncAction(Issue issue, boolean online, List<Page> pages) {
        this.issue = issue;
        this.online = online;
        this.pages = pages;
    }

    @Override
    public final void run() {
        // Gap: the app holds no notes store and no notes request yet, so there are no notes to
        // fetch or keep for these pages; the reader's refresh afterwards redraws them as they are.
    }
}
