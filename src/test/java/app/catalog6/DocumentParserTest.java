/*
 * Checks DocumentParser, built over a GsonWrapper around a plain Gson. It turns a parsed JSON
 * object into a Document with its id, title, reading direction and formats, and rejects any other
 * JSON shape with an IOException.
 */
package app.catalog6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evsanor.dravino.android.publications.model.Document;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;

import org.junit.Test;

// Open catalog document: the catalog/v1/documents answer becomes a Document.
public class DocumentParserTest {

    /**
     * JUnit builds a new test instance for each test method, so this parser carries no state from
     * one test to the next.
     */
    private final DocumentParser parser = new DocumentParser(new GsonWrapper(new Gson()));

    @Test
    public void documentObjectIsParsed() {
        Document document = (Document) parser.invoke(JsonParser.parseString(
                "{\"id\":\"d7\",\"title\":\"Report\",\"readingDirection\":\"RTL\","
                        + "\"formats\":[{\"contentType\":\"application/pdf\",\"contentId\":\"f1\"}]}"));
        assertEquals("d7", document.getId());
        assertEquals("Report", document.getTitle());
        assertEquals("RTL", document.getReadingDirection());
        assertEquals("f1", document.getFormats().get(0).getContentId());
    }

    @Test
    public void answerThatIsNoObjectFailsWithIoException() {
        try {
            // A JSON array is valid JSON, but it is refused because it is not an object.
            parser.invoke(JsonParser.parseString("[1]"));
            fail();
        } catch (Exception e) {
            // The exact class is compared, not instanceof, so a subclass of IOException would fail
            // the test. The message text is part of the expectation.
            assertEquals(IOException.class, e.getClass());
            assertEquals("Invalid non-JSON response", e.getMessage());
        }
    }
}
