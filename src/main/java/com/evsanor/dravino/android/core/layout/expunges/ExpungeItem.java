/*
 * Mutable record of one expunge on a page: its label and font, border and fill styling, and the
 * rectangles it covers. The XML parser or database loader fills it, and the drawer reads it.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import app.issue.PageRect;

import java.util.ArrayList;
import java.util.List;

public final class ExpungeItem {

    public enum BorderStyle { None, Solid }
    /**
     * Ordinals of both enums are stored in the database and used as border widths.
     */
    public enum BorderThickness { Thin, Medium, Thick }


    public long libraryItemId;
    public int pageNumber;
    public String label;
    public int labelOrientation;
    public String fontName;
    public int fontSize;
    public int fontColor;
    public BorderStyle borderStyle;
    public BorderThickness borderThickness;
    public int borderColor;
    public int fillColor;
    public List<PageRect> rects = new ArrayList<>();

}
