/*
 * Builds one captioned-image content card from JSON and checks the HubItem.BrazeBanner that
 * BrazeBannerMapper makes from it. The banner must keep the card's id, title, description, action
 * URL, action title and image URL.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;

import com.braze.enums.CardKey;
import com.braze.models.cards.CaptionedImageCard;
import com.evsanor.dravino.android.publications.model.HubItem;

import hub.banner.BrazeBannerMapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home banners: a Braze captioned-image content card becomes the hub's banner item (title, text, link, image). */
@RunWith(RobolectricTestRunner.class)
public class BannerCardTest {

    @Test
    public void contentCardMapsToBanner() throws Exception {
        // The short keys follow the card JSON read by the CaptionedImageCard constructor; the
        // assertions below tie tt, ds, u, dm and i to the banner's title, description, action URL,
        // action title and image.
        JSONObject json = new JSONObject()
                .put("id", "card-1").put("tp", "captioned_image").put("ca", 1700000000L).put("ea", -1)
                .put("tt", "Spring offer").put("ds", "Three months for one").put("i", "https://img.example/c.png")
                .put("u", "app://offer").put("dm", "Get it").put("ar", 1.5);
        CaptionedImageCard card = new CaptionedImageCard(json, CardKey.Provider.CONTENT_CARDS);
        // map returns a HubItem; the cast fails with a ClassCastException if another subtype comes
        // back.
        HubItem.BrazeBanner banner = (HubItem.BrazeBanner) new BrazeBannerMapper().map(card);
        assertEquals("card-1", banner.getId());
        assertEquals("Spring offer", banner.getTitle());
        assertEquals("Three months for one", banner.getDescription());
        assertEquals("app://offer", banner.getActionUrl());
        assertEquals("Get it", banner.getActionTitle());
        assertEquals("https://img.example/c.png", banner.getImageUrl());
    }
}
