package paging;

/**
 * An inclusive range of page numbers, e.g. the pages of an issue that are available offline.
 */
public final class PageRange {
    public final int from;
    public final int to;

    public PageRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(int page) {
        return page >= from && page <= to;
    }
}
