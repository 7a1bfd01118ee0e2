package so;

import xml.XmlNode;

/** Value look-ups on parsed XML elements. */
public final class XmlValues {
    private XmlValues() {
    }

    /**
     * The text value of the first child element with the given tag, or defaultValue when the
     * element has no such child or the child has no value.
     */
    public static String optGetValue(XmlNode node, String childTag, String defaultValue) {
        XmlNode child = node.getChild(childTag);
        if (child == null || child.value == null) {
            return defaultValue;
        }
        return child.value;
    }
}
