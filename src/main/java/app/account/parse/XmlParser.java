/*
 * Contract for turning a parsed XML node into a T.
 */
package app.account.parse;

import xml.XmlNode;

public interface XmlParser<T> {
    T parse(XmlNode xmlNode);
}
