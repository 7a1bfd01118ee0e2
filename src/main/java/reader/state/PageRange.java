/*
 * Holds a page span, storing only startPage and totalPages, as startPage and endPage.
 */
package reader.state;

public final class PageRange {

    public PageRange(String number, String totalNumber, int startPage, int totalPages) {
        this.startPage = startPage;
        this.endPage = totalPages;
    }

    public final int startPage;
    public final int endPage;
}
