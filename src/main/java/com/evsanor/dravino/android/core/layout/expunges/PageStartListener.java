/*
 * Start-element listener whose mode is fixed at construction. Mode 0 stores the element's
 * PageNumber attribute into a Ref, which ExpungeParser shares with each following Expunge. Any
 * other mode appends a TextItem built from the text attribute to a List.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import android.sax.StartElementListener;

import app.access.Ref;

import app.issue.TextItem;

import java.util.List;

import org.xml.sax.Attributes;

public final class PageStartListener implements StartElementListener {

    // 0: stores the page number into a Ref; otherwise adds a text item to a list
    public final int mode;
    public final Object target;

    public PageStartListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void start(Attributes attributes) {
        switch (mode) {
            case 0:
                ((Ref) target).value = Integer.valueOf(attributes.getValue("PageNumber"));
                return;
            default:
                ((List) target).add(new TextItem(attributes.getValue("text")));
                return;
        }
    }

}
