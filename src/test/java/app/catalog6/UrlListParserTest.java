/*
 * Checks UrlListParser's two functions. urlParser reads the url field of an object and ignores
 * other fields such as ttl, and urlListParser maps an array of strings to HistoryItem objects.
 */
package app.catalog6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.search2.HistoryItem;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;

// Share: the directlink answer gives the link; search history: fts/GetHistory gives the suggestions.
public class UrlListParserTest {

    @Test
    public void directLinkAnswerGivesTheUrl() {
        assertEquals("https://news.example/a/1",
                UrlListParser.urlParser.apply(JsonParser.parseString("{\"url\":\"https://news.example/a/1\",\"ttl\":5}")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void historyAnswerGivesOneItemPerQuery() {
        // Each string becomes one item whose text is that string, in array order. An empty array
        // gives an empty list, not null.
        List<HistoryItem> items = (List<HistoryItem>) UrlListParser.urlListParser.apply(JsonParser.parseString("[\"tax\",\"weather\"]"));
        assertEquals(2, items.size());
        assertEquals("tax", items.get(0).text);
        assertEquals("weather", items.get(1).text);
        assertTrue(((List<?>) UrlListParser.urlListParser.apply(JsonParser.parseString("[]"))).isEmpty());
    }
}
