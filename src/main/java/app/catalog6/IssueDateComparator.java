package app.catalog6;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import java.util.Comparator;

public final class IssueDateComparator implements Comparator {
    public static final IssueDateComparator instance = new IssueDateComparator();

    // Newest issue date first.
    @Override
    public final int compare(Object o1, Object o2) {
        IssueDateInfo first = (IssueDateInfo) o1;
        // Arguments are swapped for descending order; a null date on either side throws
        // NullPointerException.
        return ((IssueDateInfo) o2).date.compareTo(first.date);
    }
}
