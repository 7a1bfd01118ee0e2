/*
 * Wraps a DOM Element as an ElementWrapper, passing it straight to the superclass.
 */
package app.ads.xml;

import app.xml.ElementWrapper;

import org.w3c.dom.Element;

public final class AdElement extends ElementWrapper {
    public AdElement(final Element e) {
        super(e);
    }
}
