/*
 * Attaches SAX listeners to an XML tree. Each Expunge under a Page adds an ExpungeItem to
 * expunges, and Rect text is bound to the current item. When the root element ends, ExpungeSaver
 * stores the collected list.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import android.sax.Element;

import app.access.Ref;

import app.auth.TextBinder;

import app.issue2.Issue;

import java.util.ArrayList;

public final class ExpungeParser {

    public ArrayList expunges = new ArrayList<>();

    public ExpungeParser(
            Issue libraryItem,
            Element rootElement
    ) {
        ExpungeSaver expungeSaver = new ExpungeSaver(this, libraryItem);
        rootElement.setEndElementListener(expungeSaver);

        // These Refs are shared between listeners. The page listener sets the number that each
        // later Expunge copies, and the Rect binder receives the same expunge Ref the start
        // listener fills.
        Ref<Integer> pageRef = new Ref<>();
        Ref<ExpungeItem> expungeRef = new Ref<>();

        Element pageElement = rootElement.getChild("http://tempuri.org/", "Page");
        pageElement.setStartElementListener(new PageStartListener(pageRef, 0));

        Element expungeElement = pageElement.getChild("http://tempuri.org/", "Expunge");
        expungeElement.setStartElementListener(new ExpungeStartListener(this, expungeRef, libraryItem, pageRef));

        Element rectElement = expungeElement.getChild("http://tempuri.org/", "Rect");
        rectElement.setEndTextElementListener(new TextBinder(expungeRef, 1));
    }

}
