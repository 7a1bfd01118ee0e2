package xml;

import android.util.Xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed XML element: its tag, attributes, text and child elements. A node that parses a
 * document becomes that document's root element.
 */
public class XmlNode {
    public String tag;
    /** The element's text content. */
    public String text;
    /** The element's text content, the same as text. */
    public String value;
    public final Map<String, String> attributes = new HashMap<>();
    public final List<XmlNode> children = new ArrayList<>();

    public XmlNode() {
    }

    public XmlNode(String tag) {
        this.tag = tag;
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /** The first child element with this tag, or null when there is none. */
    public XmlNode getChild(String childTag) {
        for (XmlNode child : children) {
            if (childTag.equals(child.tag)) {
                return child;
            }
        }
        return null;
    }

    /** The first element with this tag below this one at any depth (depth first), or null. */
    public XmlNode findChild(String childTag) {
        for (XmlNode child : children) {
            XmlNode found = childTag.equals(child.tag) ? child : child.findChild(childTag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean hasChild(String childTag) {
        return getChild(childTag) != null;
    }

    /** Parses a UTF-8 document from the stream into this node. */
    public void parseStream(InputStream stream) throws IOException, SAXException {
        reset();
        Xml.parse(stream, Xml.Encoding.UTF_8, new TreeBuilder(this));
    }

    /** Parses a document held in a string into this node. */
    public void parseString(String xml) throws SAXException {
        reset();
        Xml.parse(xml, new TreeBuilder(this));
    }

    /** Drops the parsed tree (children, attributes and text) once the caller has read it. */
    public void release() {
        reset();
    }

    private void reset() {
        tag = null;
        text = null;
        value = null;
        attributes.clear();
        children.clear();
    }

    /** Builds the tree: the document element fills the root node, and nested elements become children. */
    private static final class TreeBuilder extends DefaultHandler {
        private final XmlNode root;
        private final Deque<XmlNode> open = new ArrayDeque<>();
        private final Deque<StringBuilder> texts = new ArrayDeque<>();

        TreeBuilder(XmlNode root) {
            this.root = root;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attrs) {
            String name = localName != null && !localName.isEmpty() ? localName : qName;
            XmlNode node;
            if (open.isEmpty()) {
                node = root;
                node.tag = name;
            } else {
                node = new XmlNode(name);
                open.peek().children.add(node);
            }
            for (int i = 0; i < attrs.getLength(); i++) {
                String attrName = attrs.getLocalName(i);
                if (attrName == null || attrName.isEmpty()) {
                    attrName = attrs.getQName(i);
                }
                node.attributes.put(attrName, attrs.getValue(i));
            }
            open.push(node);
            texts.push(new StringBuilder());
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (!texts.isEmpty()) {
                texts.peek().append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            XmlNode node = open.pop();
            String content = texts.pop().toString();
            node.text = content;
            node.value = content;
        }
    }
}
