/*
 * Checks two function fields of SubscriptionJsonMapper. manageAction picks one entry from an
 * answer's actions array, and providerMap turns an array of linked accounts into a map of
 * AuthAccount keyed by provider.
 */
package app.catalog6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.externalauth.AuthAccount;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;

// Manage subscription picks the "manage" action; account details map linked accounts by provider.
public class SubscriptionJsonMapperTest {

    @Test
    public void picksTheManageAction() {
        // The manage entry is found by its name even though it is not first; the cancel entry
        // before it is passed over.
        JsonObject action = (JsonObject) SubscriptionJsonMapper.manageAction.apply(JsonParser.parseString(
                "{\"actions\":[{\"name\":\"cancel\",\"url\":\"c\"},{\"name\":\"manage\",\"url\":\"m\"}]}"));
        assertEquals("m", action.get("url").getAsString());
        // With no entry named manage, the function returns null rather than throwing.
        assertNull(SubscriptionJsonMapper.manageAction.apply(JsonParser.parseString("{\"actions\":[{\"name\":\"cancel\"}]}")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void linkedAccountsAreKeyedByProviderLastOneWinning() {
        Map<String, AuthAccount> accounts = (Map<String, AuthAccount>) SubscriptionJsonMapper.providerMap.apply(
                JsonParser.parseString("[{\"provider\":\"google\",\"displayName\":\"old\"},{\"provider\":\"apple\"},"
                        + "{\"provider\":\"google\",\"displayName\":\"new\"}]"));
        // Three entries with two distinct providers give two keys. The later google entry replaces
        // the earlier one, so its displayName is new.
        assertEquals(2, accounts.size());
        assertEquals("apple", accounts.get("apple").provider);
        assertEquals("new", accounts.get("google").displayName);
    }
}
