/*
 * Pairs a fixed integer index with a mutable page rectangle.
 */
package app.issue;

public final class PageIndex {
    public PageRect rect;
    public final int index;

    public PageIndex(int i) {
        this.index = i;
    }
}
