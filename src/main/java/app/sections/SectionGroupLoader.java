/*
 * Groups an issue's pages into Section objects, flagging each section whose page range contains
 * the issue's scale value, and runs as a Callable. Consecutive pages with the same name form one
 * section; only when no page carries a name does every page become its own section.
 */
package app.sections;

import app.issue2.Issue;
import app.content.IssueItem;
import app.issue.Page;
import app.issue.Section;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class SectionGroupLoader implements Callable<Object> {
    public final IssueItem issueItem;

    public SectionGroupLoader(IssueItem issueItem) {
        this.issueItem = issueItem;
    }

    @Override
    public final Object call() {
        ArrayList arrayList = new ArrayList();
        Section current = null;
        Iterator<Page> it = ((Issue) this.issueItem.issue).layout.getPages(false).iterator();
        while (it.hasNext()) {
            Page next = it.next();
            // A page extends the current section only when its name equals that section's start
            // page name; with pages 1 News, 2 News, 3 Sports and scale 2, News spans 1 to 2 and is
            // selected while Sports is not.
            if (current != null && Intrinsics.areEqual(current.startPage.sectionName, next.sectionName)) {
                Section section = current;
                // selected is recomputed on every extension, so it ends up reflecting the
                // section's final range.
                section.endPage = next;
                section.selected = current.startPage.number <= ((Issue) this.issueItem.issue).scale && ((Issue) this.issueItem.issue).scale <= next.number;
            } else if (next.sectionName.length() > 0) {
                Section section = new Section(next);
                // Uses whatever endPage the Section constructor set, since the range has not been
                // extended yet.
                section.selected = next.number <= ((Issue) this.issueItem.issue).scale && ((Issue) this.issueItem.issue).scale <= section.endPage.number;
                arrayList.add(section);
                current = section;
            }
        }
        // No named sections: fall back to one section per page
        if (arrayList.isEmpty()) {
            for (Page page : (ArrayList<Page>) ((Issue) this.issueItem.issue).layout.getPages(false)) {
                Intrinsics.checkNotNull(page);
                Section section = new Section(page);
                section.selected = page.number <= ((Issue) this.issueItem.issue).scale && ((Issue) this.issueItem.issue).scale <= section.endPage.number;
                arrayList.add(section);
            }
        }
        // Returns a List copied from the working ArrayList.
        return CollectionsKt.toList(arrayList);
    }
}
