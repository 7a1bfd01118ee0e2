/*
 * Sorts Issue objects by serialId in descending order, so the highest serial comes first.
 */
package app.library2;

import java.util.Comparator;

import app.issue2.Issue;

public final class BookItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((Issue) second).serialId, ((Issue) first).serialId);
    }

}
