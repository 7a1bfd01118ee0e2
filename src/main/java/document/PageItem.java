/*
 * Converts one page of a document format into an app Page. It uses the page number as name and
 * section and the page width and height as size, and turns the page's Hyperlink elements into
 * regions.
 */
package document;

import com.evsanor.dravino.android.publications.model.Document;

import kotlin.collections.CollectionsKt;

import app.issue.Page;
import app.issue.PageRect;
import app.issue.RectGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageItem extends Page {

    public PageItem(Document.Format.Page page) {
        List regionList = null;
        this.number = page.getPageNumber();
        // Page 3, for example, gets pageName and sectionName "3".
        this.pageName = String.valueOf(this.number);
        this.sectionName = this.pageName;
        this.zoomScales = new int[]{50, 50};
        // The size rectangle starts at the origin, so only width and height come from the model.
        this.size = new PageRect(0, 0, page.getWidth(), page.getHeight());
        Iterable<Document.Format.Element> elements = page.getElements();
        // With no elements list, regions stays null rather than empty.
        if (elements != null) {
            // Only hyperlink elements become page regions.
            ArrayList arrayList = new ArrayList();
            Iterator<Document.Format.Element> it = elements.iterator();
            while (it.hasNext()) {
                Document.Format.Element next = it.next();
                if (Intrinsics.areEqual(next.getType(), "Hyperlink")) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Document.Format.Element element = (Document.Format.Element) it2.next();
                String type = element.getType();
                String url = element.getUrl();
                Iterable<Document.Format.Area> iterable = element.getAreas();
                // Areas are iterated without a null check, so a hyperlink element must carry an
                // areas list.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Document.Format.Area area : iterable) {
                    // Coordinates are cast to int, which drops the fraction toward zero: x 10.7
                    // becomes 10.
                    arrayList3.add(new PageRect((int) area.getX(), (int) area.getY(), (int) area.getWidth(), (int) area.getHeight()));
                }
                // One RectGroup per hyperlink, keeping its type, its URL and all its areas in
                // order.
                arrayList2.add(new RectGroup(type, url, arrayList3));
            }
            regionList = CollectionsKt.toList(arrayList2);
        }
        this.regions = regionList;
    }
}
