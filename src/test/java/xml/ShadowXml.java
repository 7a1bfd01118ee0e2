/*
 * Each of android.util.Xml's three parse entry points wraps its input in a SAX InputSource and
 * passes it to the private parse, which builds a new namespace-aware JDK SAX parser for each call
 * and streams the events into the caller's handler.
 */
package xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Robolectric host support: android.util.Xml.parse runs on the platform's native Expat parser,
 * which the host lacks, so the same SAX calls go to the JDK's parser here. Registered for every
 * test in robolectric.properties.
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(String xml, ContentHandler handler) throws SAXException {
        // Reading from an in-memory StringReader cannot fail with I/O, so an IOException is
        // rethrown as an AssertionError rather than added to this signature.
        try {
            parse(new InputSource(new StringReader(xml)), handler);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Implementation
    protected static void parse(Reader in, ContentHandler handler) throws IOException, SAXException {
        parse(new InputSource(in), handler);
    }

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        InputSource source = new InputSource(in);
        // Xml.Encoding constant names use underscores, but SAX expects charset names with hyphens,
        // so UTF_8 becomes "UTF-8" and ISO_8859_1 becomes "ISO-8859-1".
        source.setEncoding(encoding.name().replace('_', '-'));
        parse(source, handler);
    }

    private static void parse(InputSource source, ContentHandler handler) throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Without namespace awareness the JDK parser leaves the namespace URI and local name
            // empty in startElement, and handlers that match on local names would find nothing.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // A parser that cannot be configured is reported as a SAXException, because every
            // caller already declares that exception.
            throw new SAXException(e);
        }
    }
}
