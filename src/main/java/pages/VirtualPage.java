package pages;

import app.issue.Page;
import app.issue.PageRect;

/**
 * A blank placeholder page next to the first or after the last page, so that a lone page still
 * fills one half of a spread. It has the size of its neighbour and is never drawn.
 */
public class VirtualPage extends Page {
    public VirtualPage(Page neighbour, int number) {
        this.layout = neighbour.layout;
        this.issue = neighbour.issue;
        this.number = number;
        PageRect size = neighbour.size;
        this.size = size == null ? null : new PageRect(size.left, size.top, size.width, size.height);
    }
}
