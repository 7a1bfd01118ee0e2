package ordering;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders of the publications of a catalog list: by title (the default), by issue date and by the
 * publications' own sort order. Combine them with ComparisonsKt.then for tie-breaks.
 */
public final class CatalogRepository {
    private CatalogRepository() {
    }

    /** By title, case-insensitively; publications without a title come last. */
    public static final class DefaultComparator implements Comparator<Publication2> {
        @Override
        public int compare(Publication2 a, Publication2 b) {
            String left = a.getTitle();
            String right = b.getTitle();
            if (left == null || right == null) {
                return left == null ? (right == null ? 0 : 1) : -1;
            }
            return left.compareToIgnoreCase(right);
        }
    }

    /** Newest issue first; publications without an issue date come last. */
    public static final class DateComparator implements Comparator<Publication2> {
        @Override
        public int compare(Publication2 a, Publication2 b) {
            Date left = a.issueDate;
            Date right = b.issueDate;
            if (left == null || right == null) {
                return left == null ? (right == null ? 0 : 1) : -1;
            }
            return right.compareTo(left);
        }
    }

    /** By the publications' sort order, lowest first. */
    public static final class OrderComparator implements Comparator<Publication2> {
        @Override
        public int compare(Publication2 a, Publication2 b) {
            return Integer.compare(a.sortOrder, b.sortOrder);
        }
    }
}
