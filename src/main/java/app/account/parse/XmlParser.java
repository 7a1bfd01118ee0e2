package app.account.parse;

import app.xml.XmlNode;

/**
 * Maps one parsed XML node to a value of type T.
 */
public interface XmlParser<T> {
    T parse(XmlNode xmlNode);
}
