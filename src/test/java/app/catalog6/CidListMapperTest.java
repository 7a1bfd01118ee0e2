/*
 * Checks CidListMapper, which turns a parsed JSON answer into the list of its entries' CID
 * strings, in array order.
 */
package app.catalog6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;

// Followed titles: the GetMyNewspapers answer becomes the list of followed cids.
public class CidListMapperTest {

    @Test
    public void followedTitlesGiveTheirCids() {
        // Fields other than CID, such as Title, are ignored, and an entry without a Title still
        // counts.
        assertEquals(List.of("a1", "b2"),
                CidListMapper.INSTANCE.invoke(JsonParser.parseString("[{\"CID\":\"a1\",\"Title\":\"A\"},{\"CID\":\"b2\"}]")));
    }

    @Test
    public void answerThatIsNoArrayGivesNoCids() {
        // A JSON object instead of an array gives an empty list rather than an exception.
        assertTrue(((List<?>) CidListMapper.INSTANCE.invoke(JsonParser.parseString("{\"error\":1}"))).isEmpty());
    }

    /**
     * The second entry has no CID, so the whole mapping throws NullPointerException instead of
     * skipping that entry.
     */
    @Test(expected = NullPointerException.class)
    public void entryWithoutCidFailsTheMapping() {
        CidListMapper.INSTANCE.invoke(JsonParser.parseString("[{\"CID\":\"a1\"},{\"Title\":\"B\"}]"));
    }
}
