package progress;

/**
 * Download progress of a run of pages: the first and last page of the run and how far it is done,
 * in percent (100 or more means complete).
 */
public final class PageRange {
    public final int firstPage;
    public final int lastPage;
    public final int percent;

    public PageRange(int firstPage, int lastPage, int percent) {
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.percent = percent;
    }
}
