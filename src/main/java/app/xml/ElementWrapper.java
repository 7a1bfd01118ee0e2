package app.xml;

import org.w3c.dom.Element;

/**
 * Base of the parsed-XML wrappers: keeps the DOM element they were built from.
 */
public class ElementWrapper {
    public final Element element;

    public ElementWrapper(Element element) {
        this.element = element;
    }
}
