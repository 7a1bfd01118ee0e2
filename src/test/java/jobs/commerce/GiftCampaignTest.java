package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.access.NetworkUtils;
import app.callbacks.GiftedIssueCampaignFragment;

import io.reactivex.subjects.BehaviorSubject;
import testserver.ServerWithService;

import testserver.AppState;

/** N: gift campaigns. The campaign screen loads its promo block and claims the gifted issue. */
@RunWith(RobolectricTestRunner.class)
public class GiftCampaignTest {

    @Rule public AppState state = new AppState();

    static final String CAMPAIGN = "{\"campaignId\":\"16815\",\"giftItem\":{\"giftType\":1,\"cid\":\"9d16\","
            + "\"issueKey\":\"9d162018050100000000001001\"},\"user\":{\"claimed\":false},"
            + "\"offer\":{\"text\":\" Follow us and get a gift \",\"motto\":null},"
            + "\"theme\":{\"colors\":{\"background\":\"#ecb29c\",\"buttons\":\"#7814df\"}},"
            + "\"claims\":{\"remaining\":9},\"status\":40,\"videoAd\":{\"provider\":\"YouTube\",\"parameters\":{\"videoId\":\"v\"}}}";

    @Rule
    public ServerWithService server = new ServerWithService(Commerce::addService);

    @Before
    public void noConnectionStateYet() {
        // A connection state an earlier test's broadcast left would make the screen's connection
        // observer load the promo block a second time: the test starts with none (AppState puts it back).
        NetworkUtils.connectivitySubject = BehaviorSubject.create();
    }

    @Test
    public void campaignScreenShowsTheOfferAndClaimsTheGift() {
        server.rest("/api/v1/gifts/campaigns/77/promoblock", CAMPAIGN);
        server.rest("/api/gifts/campaigns/16815/allocategift/", "{}");
        GiftedIssueCampaignFragment fragment = new GiftedIssueCampaignFragment();
        Bundle args = new Bundle();
        args.putString("id", "77");
        fragment.setArguments(args);
        Commerce.show(Commerce.host(), fragment);

        assertTrue(Commerce.await(() -> fragment.issue != null));
        assertEquals("Follow us and get a gift", fragment.custom1Text.getText().toString());
        assertEquals("9d16", fragment.issue.issue.cid);
        assertEquals(android.view.View.VISIBLE, fragment.openButton.getVisibility());
        // The claim: the allocation for the campaign, then the gifted title joins my newspapers.
        assertTrue(Commerce.await(() -> !server.paths("mynewspapers/AddByCid").isEmpty()));
        assertEquals(1, server.paths("gifts/campaigns/16815/allocategift/").size());
        assertEquals("cid=9d16", server.paths("mynewspapers/AddByCid").get(0).query);
    }

    @Test
    public void claimedOutCampaignHidesOpenAndAFailedClaimMayRetry() {
        server.rest("/api/v1/gifts/campaigns/78/promoblock", CAMPAIGN.replace("\"status\":40", "\"status\":50"));
        GiftedIssueCampaignFragment fragment = new GiftedIssueCampaignFragment();
        Bundle args = new Bundle();
        args.putString("id", "78");
        fragment.setArguments(args);
        Commerce.show(Commerce.host(), fragment);

        assertTrue(Commerce.await(() -> fragment.issue != null));
        assertEquals(android.view.View.GONE, fragment.openButton.getVisibility());
        assertTrue(Commerce.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The allocation has no reply (404): the screen stops loading, so a new claim can start.
        assertTrue(Commerce.await(() -> !server.paths("allocategift").isEmpty() && !fragment.loading));
        assertTrue(server.paths("mynewspapers").isEmpty());
        fragment.fetchGiftStatus();
        assertTrue(Commerce.await(() -> server.paths("allocategift").size() == 2));
    }
}
