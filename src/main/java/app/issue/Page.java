/*
 * Models one page of an issue layout: its 1-based number, size, zoom scales, regions and articles.
 * Neighbour lookups go through layout.getPages(false), where page n sits at index n-1. The left,
 * right, first, last and spread tests switch on layout.isRightToLeft. loadSize reads the stored
 * size from the pages table, and markViewed and selectPage report the page number back to the
 * layout's source issue.
 */
package app.issue;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import app.issue2.Issue;
import com.evsanor.dravino.android.core.layout.expunges.ExpungeItem;
import strings.StringBuilders;
import db.pages.PagesTable;

import java.util.ArrayList;
import java.util.List;

public class Page {
    public Issue issue;
    public IssueLayout layout;
    public int number;
    public String pageName;
    public String sectionName;
    public PageRect size;
    public int[] zoomScales;
    public List<RectGroup> regions;
    public List<MediaContent> contents;
    public List<Article> articles;
    public ArrayList<ExpungeItem> expunges;

    public Page() {
    }

    // the argument is not used, the page number always starts at 1
    public Page(int i) {
        this.number = 1;
    }

    public static PageRect loadSize(Issue issue) {
        Cursor cursor = PagesTable.queryPages(issue);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. With width 1200 and height 1600, the text "0 0 1200
            // 1600" is parsed into a rect at the origin. No rows gives null, and the finally block
            // closes the cursor on every path.
            int widthIndex = cursor.getColumnIndex("width");
            int heightIndex = cursor.getColumnIndex("height");
            if (!cursor.moveToNext()) {
                return null;
            }
            return PageRect.tryParse("0 0 " + cursor.getInt(widthIndex) + " " + cursor.getInt(heightIndex));
        } finally {
            cursor.close();
        }
    }

    /**
     * Hit-tests the point against each article's linkedArticles rects in list order and returns
     * the first match. Coordinates are truncated to int and edges are inclusive, so a rect with
     * left 10 and width 100 accepts x from 10 to 110.
     */
    public final Article findArticleAt(float x, float y) {
        List<Article> list = this.articles;
        if (list == null) {
            return null;
        }
        for (Article article : list) {
            ArrayList<PageRect> arrayList = article.linkedArticles;
            if (arrayList != null && !arrayList.isEmpty()) {
                for (PageRect pageRect : arrayList) {
                    int left = pageRect.left;
                    if (((int) x) >= left && ((int) x) <= left + pageRect.width) {
                        int top = pageRect.top;
                        if (((int) y) >= top && ((int) y) <= top + pageRect.height) {
                            return article;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the rect nearest the leading edge of the visible window, where the view size is
     * divided by f and f2, f3 serve as the window's left and top. Rects wholly outside the window
     * are skipped, ties keep the earlier rect, and an empty or fully hidden list gives null.
     */
    public final PageRect findClosestRect(View view, List<PageRect> list, float f, float f2, float f3) {
        PageRect pageRect = null;
        for (PageRect pageRect2 : list) {
            if (pageRect2.top + pageRect2.height < f3 || pageRect2.top > (view.getHeight() / f) + f3) {
                continue;
            }
            if (pageRect2.left + pageRect2.width < f2 || pageRect2.left >= (view.getWidth() / f) + f2) {
                continue;
            }
            if (pageRect != null) {
                float distance;
                float closestDistance;
                // Right-to-left compares each rect's right edge with the window's right edge, and
                // otherwise left edges are compared with f2. For example, with f 2, view width 800
                // and f2 100, the window spans 100 to 500. Left-to-right rects at left 120 and 90
                // (width 50) give distances 20 and 10, so the one at 90 wins.
                if (this.layout.isRightToLeft()) {
                    float visibleWidth = view.getWidth() / f;
                    distance = Math.abs(((pageRect2.left + pageRect2.width) - f2) - visibleWidth);
                    closestDistance = Math.abs(((pageRect.left + pageRect.width) - f2) - visibleWidth);
                } else {
                    distance = Math.abs(pageRect2.left - f2);
                    closestDistance = Math.abs(pageRect.left - f2);
                }
                if (!(distance < closestDistance)) {
                    continue;
                }
            }
            pageRect = pageRect2;
        }
        return pageRect;
    }

    public final Page getLeftPage() {
        // Since index equals number-1, index number is the next page and number-2 the previous
        // one. So the left neighbour is the previous page in right-to-left layouts and the next
        // page otherwise.
        return getPage(this.layout.isRightToLeft() ? this.number - 2 : this.number);
    }

    public final Page getPage(int i) {
        // Indexes are 0-based, and anything outside the page list returns null.
        if (i >= 0 && i < this.layout.getPages(false).size()) {
            return (Page) this.layout.getPages(false).get(i);
        }
        return null;
    }

    public final Page getRightPage() {
        return getPage(this.layout.isRightToLeft() ? this.number : this.number - 2);
    }

    /**
     * Joins the scales with commas and no spaces, so {1, 2, 4} becomes "1,2,4", and an empty array
     * gives an empty string.
     */
    public final String joinZoomScales() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i : this.zoomScales) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            sb.append(i);
        }
        return sb.toString();
    }

    public boolean isLastPage() {
        // Right-to-left layouts treat the highest number as last, while left-to-right layouts
        // treat page 1 as last.
        if (this.layout.isRightToLeft()) {
            if (this.number == this.layout.getPages(false).size()) {
                return true;
            }
        } else if (this.number == 1) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        IssueLayout issueLayout = this.layout;
        // Starts from 527 (17*31) and folds in layout, issue, number, names and size with factor
        // 31. Null fields count as 0.
        int hash = (((527 + (issueLayout != null ? issueLayout.hashCode() : 0)) * 31) + (this.issue != null ? this.issue.hashCode() : 0)) * 31;
        int i = this.number;
        int hash2 = (hash + i) * 31;
        String str = this.pageName;
        int hash3 = (hash2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.sectionName;
        int hash4 = (hash3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        PageRect pageRect = this.size;
        return hash4 + (pageRect != null ? pageRect.hashCode() : 0);
    }

    public boolean isFirstPage() {
        if (this.layout.isRightToLeft()) {
            if (this.number == 1) {
                return true;
            }
        } else if (this.number == this.layout.getPages(false).size()) {
            return true;
        }
        return false;
    }

    public final boolean isPairedSpread() {
        // With an odd page count, right-to-left is true only for page 1, and left-to-right for the
        // last two pages, such as pages 4 and 5 of 5. With an even count, only page 1
        // (right-to-left) or the last page (left-to-right) qualifies, such as page 6 of 6.
        if (this.layout.getPages(false).size() % 2.0d != 0.0d) {
            return this.layout.isRightToLeft() ? this.number == 1 : this.number == this.layout.getPages(false).size() || this.number + 1 == this.layout.getPages(false).size();
        }
        if (this.layout.isRightToLeft()) {
            if (this.number == 1) {
                return true;
            }
        } else if (this.number == this.layout.getPages(false).size()) {
            return true;
        }
        return false;
    }

    public final boolean isRightPage() {
        // Left-to-right marks odd numbers as right pages (page 3 yes, 4 no), and right-to-left
        // marks even numbers (page 4 yes).
        if (!this.layout.isRightToLeft()) {
            int i = this.number;
            if (i == 1 || i % 2 != 0) {
                return true;
            }
        } else if (this.number != 1 && this.number % 2 == 0) {
            return true;
        }
        return false;
    }

    public final String toString() {
        StringBuilder builder = StringBuilders.create("Page ");
        builder.append(this.number);
        builder.append(" ");
        // The page name is omitted when empty or equal to the number text, so page 3 named "3"
        // prints just "Page 3 ".
        builder.append((TextUtils.isEmpty(this.pageName) || String.valueOf(this.number).equals(this.pageName)) ? "" : this.pageName);
        builder.append(TextUtils.isEmpty(this.sectionName) ? "" : StringBuilders.create(" Section=").append(this.sectionName).toString());
        IssueLayout issueLayout = this.layout;
        builder.append((issueLayout == null || issueLayout.getSource() == null) ? "" : StringBuilders.create("From Issue Layout: ").append(this.layout.getSource().getIssueCode()).toString());
        builder.append(this.issue != null ? StringBuilders.create(" From Issue: ").append(this.issue.getIssueCode()).toString() : "");
        return builder.toString();
    }

    /** The page after this one in number order, null after the last page. */
    public Page next() {
        return getPage(this.number);
    }

    /** The page before this one in number order, null before page 1. */
    public Page previous() {
        return getPage(this.number - 2);
    }

    public boolean isFirst() {
        return this.number == 1;
    }

    public boolean isLast() {
        return this.number == this.layout.getPages(false).size();
    }

    /** True for the page that closes the issue; a spread ends with it. */
    public boolean isEnd() {
        return isLast();
    }

    public void selectPage() {
        this.layout.getSource().setScale(this.number);
    }

    /** Records the page in its issue as the one viewed last (stored with the library row). */
    public void markViewed() {
        if (this.layout != null && this.layout.getSource() != null) {
            this.layout.getSource().setSavedPage(this.number);
        }
    }
}
