/*
 * A Function1 that, given a ProfileEventTracker, reports the captured issue under issue.download
 * with no extra placeholder. Whether anything is sent depends on that tracker's profile having a
 * pattern for the event.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.issue.Issue;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IssueDownloadTracker extends Lambda implements Function1 {
    public final Issue issue;

    @Override
    public final Object invoke(Object o) {
        ProfileEventTracker tracker = (ProfileEventTracker) o;
        Issue issue = this.issue;
        // A null tracker fails here with NullPointerException before anything is tracked.
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(issue, "issue");
        tracker.track("issue.download", issue, (Pair<String, String>) null);
        return Unit.INSTANCE;
    }

    public IssueDownloadTracker(Issue issue) {
        super(1);
        this.issue = issue;
    }

}
