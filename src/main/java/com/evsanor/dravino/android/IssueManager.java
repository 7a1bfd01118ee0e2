package com.evsanor.dravino.android;

import app.issue2.Issue;

/**
 * The issue a reader has open: the library item and, for analytics and profiles, the issue it
 * stands for ({@link Issue#getMetadata()}).
 */
public final class IssueManager {
    public final Issue item;

    public IssueManager(Issue item) {
        this.item = item;
    }

    /** The open issue as analytics and custom profiles know it. */
    public app.issue.Issue getIssue() {
        return item.getMetadata();
    }
}
