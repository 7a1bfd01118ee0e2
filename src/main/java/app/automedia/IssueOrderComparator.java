package app.automedia;

import app.issue2.Issue;

import java.util.Comparator;

import na.LocalStoreDialog;

public final class IssueOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Arguments are passed second-then-first, so issues sort in reverse of compareInts on
        // serialId.
        return LocalStoreDialog.compareInts(((Issue) second).serialId, ((Issue) first).serialId);
    }
}
