package app.notification;

import app.issue2.Issue;

/** Posted on the event bus when the download of a library item starts. */
public final class IssueDownloadEvent {
    public final Issue issue;

    public IssueDownloadEvent(Issue issue) {
        this.issue = issue;
    }
}
