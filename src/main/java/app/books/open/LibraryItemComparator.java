/*
 * Orders library issues newest first through a chain of tie-breakers. Download time comes first,
 * descending. Message id breaks ties only when either item has a download time. A sort id comes
 * next, then the issue date, both descending; the date is used only when both dates exist.
 */
package app.books.open;

import app.issue2.Issue;
import java.util.Comparator;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryItemComparator implements Comparator<Issue> {
    /**
     * Returns the sync time when it is positive. A sync time of zero or below falls back to the
     * message id.
     */
    public final long resolveSortId(Issue issue) {
        long syncTime = issue.syncTime;
        if (syncTime <= 0) {
            Number messageId = issue.getMessageId();
            Intrinsics.checkNotNullExpressionValue(messageId, "getMessageId(...)");
            return messageId.longValue();
        }
        return syncTime;
    }

    @Override // java.util.Comparator
    public final int compare(Issue issue, Issue issue2) {
        Issue item1 = issue;
        Issue item2 = issue2;
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        long downloadTime1 = item1.downloadTime;
        long downloadTime2 = item2.downloadTime;
        int i = Intrinsics.compare(downloadTime2, downloadTime1);
        // When both download times are 0, the message-id step is skipped. For example, two issues
        // that were never downloaded go straight to the sort-id comparison.
        if (i == 0 && (downloadTime1 != 0 || downloadTime2 != 0)) {
            long longValue = item2.getMessageId();
            Number messageId = item1.getMessageId();
            Intrinsics.checkNotNullExpressionValue(messageId, "getMessageId(...)");
            i = Intrinsics.compare(longValue, messageId.longValue());
        }
        if (i == 0) {
            Date issueDate = item1.getIssueDate();
            Date issueDate2 = item2.getIssueDate();
            long resolveSortId = resolveSortId(item1);
            // The arguments are reversed so a larger sort id sorts first. For example, sort ids 5
            // and 9 put the item with 9 ahead.
            i = Intrinsics.compare(resolveSortId(item2), resolveSortId);
            if (i == 0 && issueDate2 != null && issueDate != null) {
                return issueDate2.compareTo(issueDate);
            }
        }
        return i;
    }
}
