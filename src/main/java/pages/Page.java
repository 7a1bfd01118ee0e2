package pages;

import app.covers.CoverSize;
import app.covers.CoverSizes;
import app.issue.PageRect;
import app.issue2.Issue;

/**
 * Page sizes of library issues whose catalog entry carries none.
 */
public final class Page {
    private Page() {
    }

    /**
     * The issue's page size, taken from its stored cover thumbnail (width and height at origin 0,
     * 0); null when no readable thumbnail is on disk.
     */
    public static PageRect loadSize(Issue issue) {
        CoverSize size = CoverSizes.find(issue);
        return size != null ? new PageRect(0, 0, size.width, size.height) : null;
    }
}
