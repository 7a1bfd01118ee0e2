/*
 * SAX start listener that builds one Page for each page element of an issue layout and appends it
 * to the layout's page list. It reads the page number, name, section, size from width and height,
 * and comma-separated zoom scales. Pages are added in document order. A missing PageNumber or
 * ZoomScales attribute, or a non-integer value, throws and stops parsing of that page.
 */
package xml.issue;

import android.sax.StartElementListener;

import kotlin.collections.IntIterator;

import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.PageRect;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.xml.sax.Attributes;

import app.issue2.Issue;

import kotlin.ranges.IntRange;

public final class IssuePageStartListener implements StartElementListener {
    public final Issue issueHolder;
    public final IssueLayout issue;

    public IssuePageStartListener(Issue issue, IssueLayout issueLayout) {
        this.issueHolder = issue;
        this.issue = issueLayout;
    }

    @Override // android.sax.StartElementListener
    public final void start(Attributes attributes) {
        Issue issue = this.issueHolder;
        IssueLayout issueLayout = this.issue;
        Intrinsics.checkNotNullParameter(issue, "this$0");
        // The layout's page list is created on the first page.
        if (issueLayout.pages == null) {
            issueLayout.pages = new ArrayList();
        }
        Page page = new Page();
        page.layout = issueLayout;
        String value = attributes.getValue("PageNumber");
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        // The page number must parse as an integer; "12" gives 12, while an empty or absent value
        // throws.
        page.number = Integer.parseInt(value);
        page.pageName = attributes.getValue("PageName");
        page.sectionName = attributes.getValue("Section");
        // The size is a rectangle at the origin built from the width and height. For example,
        // W="600" and H="800" gives "0 0 600 800" for PageRect.tryParse.
        page.size = PageRect.tryParse("0 0 " + attributes.getValue("W") + ' ' + attributes.getValue("H"));
        String value2 = attributes.getValue("ZoomScales");
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        // Splits on literal commas. "100,200" gives two entries, and an empty attribute gives one
        // empty entry, which fails to parse below.
        String[] strArr = StringsKt.split(value2, new String[]{","}, false, 0).toArray(new String[0]);
        page.zoomScales = new int[strArr.length];
        // Walks indices 0 to length minus 1, so every split entry fills the same slot of
        // zoomScales.
        IntIterator indices = new IntRange(0, strArr.length - 1).iterator();
        while (indices.hasNext()) {
            int a = indices.nextInt();
            page.zoomScales[a] = Integer.parseInt(strArr[a]);
        }
        List list = issueLayout.pages;
        if (list != null) {
            list.add(page);
        }
    }
}
