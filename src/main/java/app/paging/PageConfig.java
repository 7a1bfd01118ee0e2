package app.paging;

/** How many results one page of a paged search holds. */
public final class PageConfig {
    public final int pageSize;

    public PageConfig(int pageSize) {
        this.pageSize = pageSize;
    }
}
