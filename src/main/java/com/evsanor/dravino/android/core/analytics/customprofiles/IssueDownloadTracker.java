package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.issue.Issue;

import fr.Pair;
import fr.Unit;

import java.util.Objects;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Sends "issue.download" for one issue to each tracker it is applied to. No extra pair is given,
 * so only trackerId, cid, date and earlier leftovers fill the pattern.
 */
public final class IssueDownloadTracker extends Lambda implements Function1 {
    public final Issue issue;

    @Override
    public final Object invoke(Object o) {
        ProfileEventTracker tracker = (ProfileEventTracker) o;
        Issue issue = this.issue;
        // A null tracker throws here.
        Objects.requireNonNull(tracker);
        Intrinsics.f(issue, "issue");
        tracker.track("issue.download", issue, (Pair<String, String>) null);
        return Unit.a;
    }

    public IssueDownloadTracker(Issue issue) {
        super(1);
        this.issue = issue;
    }

}
