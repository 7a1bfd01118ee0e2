package app.books.open;

import app.access.NetworkUtils;
import app.issue2.Issue;

public final class RefreshRunnable implements Runnable {
    public final IssueOpenController controller;
    public final boolean shouldOpen;

    public RefreshRunnable(IssueOpenController issueOpenController, boolean z) {
        this.controller = issueOpenController;
        this.shouldOpen = z;
    }

    @Override
    public final void run() {
        IssueOpenController issueOpenController = this.controller;
        boolean z = this.shouldOpen;
        boolean downloadOnly = issueOpenController.downloadOnly;
        // Without a network the issue is left untouched, and the request goes ahead with the
        // controller's own downloadOnly flag.
        if (NetworkUtils.isNetworkAvailable()) {
            Issue findByIssuePrefixAndDate = issueOpenController.bookStoreProvider.get().findByIssuePrefixAndDate(issueOpenController.cid, issueOpenController.issueDate);
            if (findByIssuePrefixAndDate != null) {
                if (findByIssuePrefixAndDate.active) {
                    findByIssuePrefixAndDate.abortDownload();
                    findByIssuePrefixAndDate.startDownload();
                } else {
                    // An issue not downloading yet starts its download, which a downloadOnly
                    // request waits for (requestIssue) before the issue opens. On mobile data an
                    // inactive issue clears downloadOnly for this request only: its open asks the
                    // Wi-Fi prompt first (OpenNewspaperHelper.openAfterAd).
                    if (NetworkUtils.isMobileConnection()) {
                        downloadOnly = false;
                    }
                    findByIssuePrefixAndDate.startDownload();
                }
            }
        }
        // Reads reader2's order state, so openIssue must have run before this.
        issueOpenController.requestIssue(issueOpenController.activity, issueOpenController.secondaryCallback, z, downloadOnly, issueOpenController.reader2.orderState);
    }
}
