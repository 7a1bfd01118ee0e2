package books;

import java.util.List;

/**
 * Adds one fetched page to the items loaded so far. pageSize is the number of items a page is
 * asked for, so a page shorter than that is the last one.
 */
public final class PageMerger {
    public final int pageSize;

    public PageMerger(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Appends the items of page that target does not hold yet, keeping their order. */
    public final <T> void merge(List<T> target, List<? extends T> page) {
        for (T item : page) {
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }
}
