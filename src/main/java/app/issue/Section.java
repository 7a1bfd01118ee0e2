package app.issue;

/**
 * A run of pages that share a section name, from startPage to endPage inclusive. selected marks
 * the section that holds the page being read.
 */
public final class Section {

    public final Page startPage;
    public Page endPage;
    public boolean selected;

    /** A section of one page; later pages of the same name extend endPage. */
    public Section(Page page) {
        this.startPage = page;
        this.endPage = page;
    }
}
