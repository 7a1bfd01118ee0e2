/*
 * Runs when the expunge XML root ends and replaces one library item's stored expunges with those
 * the parser collected. If the parser found none, nothing is cleared or written. Otherwise
 * ExpungeCleaner first clears the item's old expunges, then every new item is inserted as one row
 * inside a single transaction.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import app.di.AppContainer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.sax.EndElementListener;

import app.issue2.Issue;

import com.google.gson.Gson;

import java.util.ArrayList;

import logging.Log2;

import storage.ExpungeCleaner;

public final class ExpungeSaver implements EndElementListener {

    public final ExpungeParser parser;
    public final Issue libraryItem;

    public ExpungeSaver(ExpungeParser parser, Issue libraryItem) {
        this.parser = parser;
        this.libraryItem = libraryItem;
    }

    @Override
    public final void end() {
        if (parser.expunges.isEmpty()) {
            return;
        }

        ExpungeCleaner.clearExpunges(libraryItem);

        ArrayList<ExpungeItem> expunges = parser.expunges;
        // One ContentValues object is reused across rows and cleared before each insert, so no
        // column carries over from the previous item.
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        // Without a database nothing is inserted, although the old expunges were already cleared
        // above.
        if (db != null) {
            try {
                db.beginTransaction();
                for (ExpungeItem expunge: expunges) {
                    cv.clear();
                    cv.put("my_library_item_id", expunge.libraryItemId);
                    cv.put("page_number", expunge.pageNumber);
                    cv.put("label", expunge.label);
                    cv.put("label_orientation", expunge.labelOrientation);
                    cv.put("font_name", expunge.fontName);
                    cv.put("font_size", expunge.fontSize);
                    cv.put("font_color", expunge.fontColor);
                    // Enums are stored as ordinals, which LoaderFromDatabase turns back through
                    // values(), so reordering either enum changes the meaning of saved rows.
                    cv.put("border_style", expunge.borderStyle.ordinal());
                    cv.put("border_thickness", expunge.borderThickness.ordinal());
                    cv.put("border_color", expunge.borderColor);
                    cv.put("fill_color", expunge.fillColor);
                    Gson gson = new Gson();
                    // All rectangles of an expunge are stored as one JSON array string in the
                    // rects column.
                    String rectsJson = gson.toJson(expunge.rects);
                    cv.put("rects", rectsJson);
                    db.insert("expunges", null, cv);
                }

                // Reached only if every insert ran without throwing. On any exception this is
                // skipped, and endTransaction then rolls back all inserts of this run while the
                // error is just logged.
                db.setTransactionSuccessful();
            } catch (Exception e) { Log2.log(e); } finally {
                db.endTransaction();
            }
        }
    }

}
