/*
 * A Page that serves as a navigation arrow: its index, number, page name and section name all come
 * from one integer, and it has a single zoom scale of 100. Its first-page and last-page answers
 * flip with the layout's right-to-left setting. Selecting it sets the layout source's scale from
 * its number.
 */
package app.issue;

public final class NavigationArrow extends Page {
    public final int index;

    public NavigationArrow(int index, IssueLayout issueLayout, PageRect layoutRect) {
        this.index = index;
        this.number = index;
        this.pageName = String.valueOf(index);
        this.sectionName = String.valueOf(this.number);
        this.layout = issueLayout;
        this.size = layoutRect;
        this.zoomScales = new int[]{100};
    }

    @Override
    public final boolean isLastPage() {
        if (this.layout.isRightToLeft()) {
            return this.index != 0;
        }
        return this.index == 0;
    }

    @Override
    public final boolean isFirstPage() {
        if (this.layout.isRightToLeft()) {
            return this.number == 0;
        }
        return this.number != 0;
    }

    @Override
    public final void selectPage() {
        // For example, number 0 selects scale 1, number 1 selects scale 0, and number 3 selects
        // scale 2.
        if (this.number == 0) {
            this.layout.getSource().setScale(1);
        } else {
            this.layout.getSource().setScale(this.number - 1);
        }
    }
}
