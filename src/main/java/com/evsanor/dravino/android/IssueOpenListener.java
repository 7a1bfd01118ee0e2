package com.evsanor.dravino.android;

import timber.log.Timber;

/**
 * Told when the reader has opened an issue (called off the main thread, from the reader's
 * background issue-open job), and once when the user has opened ten issues in all.
 */
public interface IssueOpenListener {
    void onIssueOpened(NewspaperView view, IssueManager issueManager);

    void onTenIssuesOpened();

    /** The reader's default: records both in the log. */
    IssueOpenListener LOG = new IssueOpenListener() {
        @Override
        public void onIssueOpened(NewspaperView view, IssueManager issueManager) {
            app.issue.Issue issue = issueManager.getIssue();
            Timber.Forest.i("Issue opened: %s", issue != null ? issue.issueId : null);
        }

        @Override
        public void onTenIssuesOpened() {
            Timber.Forest.i("Ten issues opened");
        }
    };
}
