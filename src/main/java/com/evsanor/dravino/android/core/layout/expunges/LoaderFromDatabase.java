/*
 * Reads back the expunges stored for a layout's library item, reversing what ExpungeSaver wrote.
 * It builds one ExpungeItem per row of the expunges table, rebuilds the enums from their stored
 * ordinals and decodes the rectangles from JSON. Returns null when the query gives no cursor, and
 * an empty list when the item has no rows.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import app.issue.IssueLayout;
import app.issue.PageRect;

import app.issue2.Issue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Log2;

import db.BaseDbAdapter;

public final class LoaderFromDatabase {

    public static List<ExpungeItem> load(IssueLayout issueLayout) {
        Issue libraryItem = issueLayout.source;
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        Cursor cursor = BaseDbAdapter.query(db, "expunges", null, "my_library_item_id = ?", new String[] { String.valueOf(libraryItem.serialId) }, null);
        if (cursor == null) return null;

        // The TypeToken keeps the generic ArrayList<PageRect> type, so Gson builds PageRect
        // objects instead of generic maps.
        final Type RECTS_TYPE = new TypeToken<ArrayList<PageRect>>(){}.getType();
        final List<ExpungeItem> expunges = new ArrayList<>();

        try {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int libraryItemIdIndex = cursor.getColumnIndex("my_library_item_id");
            int pageNumberIndex = cursor.getColumnIndex("page_number");
            int labelIndex = cursor.getColumnIndex("label");
            int labelOrientationIndex = cursor.getColumnIndex("label_orientation");
            int fontNameIndex = cursor.getColumnIndex("font_name");
            int fontSizeIndex = cursor.getColumnIndex("font_size");
            int fontColorIndex = cursor.getColumnIndex("font_color");
            int borderStyleIndex = cursor.getColumnIndex("border_style");
            int borderThicknessIndex = cursor.getColumnIndex("border_thickness");
            int borderColorIndex = cursor.getColumnIndex("border_color");
            int fillColorIndex = cursor.getColumnIndex("fill_color");
            int rectsIndex = cursor.getColumnIndex("rects");

            while (cursor.moveToNext()) {
                ExpungeItem expungeItem = new ExpungeItem();
                expungeItem.libraryItemId = cursor.getLong(libraryItemIdIndex);
                expungeItem.pageNumber = cursor.getInt(pageNumberIndex);
                expungeItem.label = cursor.getString(labelIndex);
                expungeItem.labelOrientation = cursor.getInt(labelOrientationIndex);
                expungeItem.fontName = cursor.getString(fontNameIndex);
                expungeItem.fontSize = cursor.getInt(fontSizeIndex);
                expungeItem.fontColor = cursor.getInt(fontColorIndex);
                // values()[ordinal] throws for an ordinal outside the enum, which ends the load
                // with the exception after the finally block closes the cursor.
                expungeItem.borderStyle = ExpungeItem.BorderStyle.values()[cursor.getInt(borderStyleIndex)];
                expungeItem.borderThickness = ExpungeItem.BorderThickness.values()[cursor.getInt(borderThicknessIndex)];
                expungeItem.borderColor = cursor.getInt(borderColorIndex);
                expungeItem.fillColor = cursor.getInt(fillColorIndex);

                try {
                    Gson gson = new Gson();
                    // If the rects JSON fails to decode, the row keeps the empty list set by
                    // ExpungeItem and is still returned; the failure is only logged.
                    expungeItem.rects = gson.fromJson(cursor.getString(rectsIndex), RECTS_TYPE);
                } catch (Exception e) { Log2.log(e); }

                expunges.add(expungeItem);
            }
        } finally {
            // Closes the cursor on every path, including an exception thrown while reading a row.
            cursor.close();
        }

        return expunges;
    }
}
