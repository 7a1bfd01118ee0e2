package app.automedia;

import app.issue2.Issue;

import java.util.Comparator;


public final class IssueOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Arguments are passed second-then-first, so issues sort in reverse of Long.compare on
        // serialId.
        return Long.compare(((Issue) second).serialId, ((Issue) first).serialId);
    }
}
