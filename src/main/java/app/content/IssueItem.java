package app.content;

/**
 * Carries the issue that a table of contents is built for to the section loader.
 */
public final class IssueItem {

    /** The issue whose pages are grouped into sections. */
    public final Object issue;

    public IssueItem(Object issue) {
        this.issue = issue;
    }
}
