/*
 * One SAX end-element listener serves two parsers, chosen by kind: kind 0 finishes an image
 * region, and any other kind stores the parsed page list in SQLite. For a region it moves the
 * caption and byline blocks from their sub-parsers into the current region, appends the region and
 * clears the sub-parsers. For pages it replaces the stored rows of one library item inside a
 * single transaction.
 */
package app.issue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.sax.EndElementListener;

import app.di.AppContainer;
import logging.Log2;
import xml.issue.PageParser;

import java.util.ArrayList;
import java.util.List;

public final class EndElementHandler implements EndElementListener {
    public final int kind;
    public final Object target;

    public EndElementHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void end() {
        switch (this.kind) {
            case 0:
                ImageRegion.RegionParser regionParser = (ImageRegion.RegionParser) this.target;
                regionParser.region.caption = regionParser.captionParser.getBlock();
                regionParser.region.byline = regionParser.bylineParser.getBlock();
                // The regions list is created lazily, so it stays null until the first region
                // ends.
                if (regionParser.regions == null) {
                    regionParser.regions = new ArrayList();
                }
                regionParser.regions.add(regionParser.region);
                TextBlock.TextRectParser textRectParser = regionParser.captionParser;
                // Clearing the blocks keeps this region's caption and byline from being carried
                // over into the next region.
                textRectParser.block = null;
                TextBlock.TextRectParser textRectParser2 = regionParser.bylineParser;
                textRectParser2.block = null;
                return;
            default:
                PageParser pagesParser = (PageParser) this.target;
                List list = (List) pagesParser.pages;
                if (list == null) {
                    return;
                }
                ContentValues contentValues = new ContentValues();
                SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                if (database == null) {
                    return;
                }
                try {
                    database.beginTransaction();
                    // Old rows are deleted by the first page's source serialId, so the list is
                    // expected to hold pages of one issue. An empty list skips the delete and
                    // commits without inserts.
                    if (!list.isEmpty()) {
                        database.delete("pages", "my_library_item_id=?", new String[]{String.valueOf(((Page) list.get(0)).layout.getSource().serialId)});
                    }
                    for (Page page : (List<Page>) list) {
                        // One ContentValues is reused, so it must be cleared before each row. Zoom
                        // scales are stored as a single comma-separated string.
                        contentValues.clear();
                        contentValues.put("my_library_item_id", Long.valueOf(page.layout.getSource().serialId));
                        contentValues.put("page_number", Integer.valueOf(page.number));
                        contentValues.put("page_name", page.pageName);
                        contentValues.put("section_name", page.sectionName);
                        contentValues.put("width", Integer.valueOf(page.size.width));
                        contentValues.put("height", Integer.valueOf(page.size.height));
                        contentValues.put("zoom_scales", page.joinZoomScales());
                        database.insert("pages", null, contentValues);
                    }
                    database.setTransactionSuccessful();
                    return;
                } catch (Exception e) {
                    Log2.error(e);
                    return;
                } finally {
                    database.endTransaction();
                }
        }
    }
}
