/*
 * Handles each rect element start for the word layout. It parses the integer x, y, w and h
 * attributes into a Rect and adds it to the most recently added TextItem. The first rect also sets
 * that item's scale, which converts paint measurements into layout pixels.
 */
package com.evsanor.dravino.android.newspaperview;

import android.graphics.Rect;
import android.sax.StartElementListener;

import java.util.List;

import org.xml.sax.Attributes;

import app.issue.TextItem;

public final class WordRectListener implements StartElementListener {
    public final List<TextItem> words;

    public WordRectListener(List<TextItem> words) {
        this.words = words;
    }

    @Override
    public final void start(Attributes attributes) {
        List<TextItem> list = this.words;
        // The list must already hold the word that owns this rect. A missing or non-numeric
        // attribute makes parseInt throw.
        TextItem textItem = list.get(list.size() - 1);
        int x = Integer.parseInt(attributes.getValue("x"));
        int y = Integer.parseInt(attributes.getValue("y"));
        int width = Integer.parseInt(attributes.getValue("w"));
        int height = Integer.parseInt(attributes.getValue("h"));
        Rect rect = new Rect(x, y, width + x, height + y);
        textItem.rects.add(rect);
        if (textItem.rects.size() == 1) {
            // Scale is the rect width over the text width measured with TextItem.paint. For
            // example, a width of 120 over a measured 60 gives 2.
            textItem.scale = rect.width() / TextItem.paint.measureText(textItem.text);
        }
    }
}
