/*
 * Feeds a Braze content-cards update holding two captioned image cards around a text announcement
 * straight into the store's refresh callback. It then checks that only the captioned cards are
 * kept, in order, and that they become hub banners. The store's fields are saved first and put
 * back afterwards, so it is left as it was found.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;

import app.catalog2.BrazeCardsStore;
import app.di.BooksComponent;
import app.di.ComponentScope;

import com.braze.enums.CardKey;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.models.cards.Card;
import com.braze.models.cards.CaptionedImageCard;
import com.braze.models.cards.TextAnnouncementCard;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Braze content cards: the cards store the app's graph hands the publications hub keeps the
// captioned image cards of a Braze update and publishes them as hub banners.
@RunWith(RobolectricTestRunner.class)
public class BrazeCardsTest {

    /**
     * Builds card JSON in the keyed form the Braze card constructors take. The card id is woven
     * into the title, description, image and link, so each banner field can be traced back to its
     * card.
     */
    private static JSONObject card(String id, String type) throws JSONException {
        return new JSONObject().put("id", id).put("tp", type).put("ca", 1L).put("ea", -1L)
                .put("tt", "Title " + id).put("ds", "About " + id).put("i", "https://img.example/" + id + ".png")
                .put("u", "https://news.example/" + id).put("dm", "Read more").put("ar", 1.5);
    }

    @Test
    public void captionedImageCardsBecomeHubBanners() throws JSONException {
        // The store comes from the app component's provider rather than being built here.
        BrazeCardsStore store = ((BooksComponent) ComponentScope.Holder.component).brazeCardsStoreProvider.get();
        CaptionedImageCard first = new CaptionedImageCard(card("c1", "captioned_image"), CardKey.Provider.CONTENT_CARDS);
        Card text = new TextAnnouncementCard(card("t1", "text_announcement"), CardKey.Provider.CONTENT_CARDS);
        CaptionedImageCard second = new CaptionedImageCard(card("c2", "captioned_image"), CardKey.Provider.CONTENT_CARDS);

        // Saved so the finally block can restore them for any other code using this store.
        List<CaptionedImageCard> savedCards = store.captionedCards;
        Object savedState = store.cardsState.getValue();
        try {
            store.refreshCallback.trigger(new ContentCardsUpdatedEvent(Arrays.asList(first, text, second), "user", 1L, false));

            // The text announcement sat between the two captioned cards, so it must be dropped
            // while the order first, second is kept.
            assertEquals(Arrays.asList(first, second), store.captionedCards);
            List<?> banners = (List<?>) store.cardsState.getValue();
            assertEquals(2, banners.size());
            // Banner arguments are id, title, description, link, link text and image, each taken
            // from the card's JSON.
            assertEquals(new HubItem.BrazeBanner("c1", "Title c1", "About c1", "https://news.example/c1", "Read more",
                    "https://img.example/c1.png"), banners.get(0));
            assertEquals("c2", ((HubItem.BrazeBanner) banners.get(1)).getId());
        } finally {
            // Restored even when an assertion above fails.
            store.captionedCards = savedCards;
            store.cardsState.setValue(savedState);
        }
    }
}
