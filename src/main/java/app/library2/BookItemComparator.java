package app.library2;

import java.util.Comparator;

import issues.Issue;

public final class BookItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The second item's serialId is passed first, which swaps the order of the arguments.
        return na.d_2.e(((Issue) second).serialId, ((Issue) first).serialId);
    }

}
