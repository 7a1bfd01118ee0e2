/*
 * Callable with two shared instances chosen by mode. SAMPLE builds a GiftCampaign from a fixed
 * JSON sample held in the code. GIFT fetches provider information through
 * SubscriptionApi.fetchInfo for the service currently active in the app container. Nothing is
 * computed at construction, so each call parses the sample again or makes a new request. The
 * result type differs by mode, so callers must know which instance they hold.
 */
package app.catalog6;

import app.di.AppContainer;
import app.json.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;
import social.gift.GiftCampaign;

import java.util.concurrent.Callable;

public final class GiftCampaignLoader implements Callable {
     public static final GiftCampaignLoader SAMPLE = new GiftCampaignLoader(0);
     public static final GiftCampaignLoader GIFT = new GiftCampaignLoader(1);

    public final int mode;

    public GiftCampaignLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public Object call() {
        // Mode 0 is the sample; every other value, including GIFT's 1, takes the default fetch
        // branch.
        switch (mode) {
            case 0:
                // A complete campaign record: its id, the gifted issue with first-page dimensions,
                // the owner's profile, the viewer's flags for claimed, access, following, managing
                // and sharing, the offer text and logo, theme colours with some null entries,
                // remaining claims, a status, a video ad with a minimum watching time, and where
                // the campaign may be placed.
                String json = "{\n" +
                        "    \"campaignId\": 16815165,\n" +
                        "    \"giftItem\": {\n" +
                        "        \"giftType\": 1,\n" +
                        "        \"key\": \"9d16:20180501\",\n" +
                        "        \"claimKey\": \"9d16:20180501\",\n" +
                        "        \"cid\": \"9d16\",\n" +
                        "        \"issueKey\": \"9d162018050100000000001001\",\n" +
                        "        \"issueDate\": \"2018-05-01T00:00:00\",\n" +
                        "        \"firstPage\": {\n" +
                        "            \"width\": 567,\n" +
                        "            \"height\": 774\n" +
                        "        }\n" +
                        "    },\n" +
                        "    \"owner\": {\n" +
                        "        \"profileId\": \"SampleUser\",\n" +
                        "        \"nickname\": \"SampleUser\",\n" +
                        "        \"photoUrl\": \"social/photo?photoid=nrZXD6DE7ID85eeZ0Dc6ag%3d%3d\",\n" +
                        "        \"enAccountNumber\": \"h-KioR2OtrRlrPyMuaVjTw\"\n" +
                        "    },\n" +
                        "    \"user\": {\n" +
                        "        \"claimed\": false,\n" +
                        "        \"hasAccess\": false,\n" +
                        "        \"following\": false,\n" +
                        "        \"canManage\": false,\n" +
                        "        \"canShare\": true\n" +
                        "    },\n" +
                        "    \"offer\": {\n" +
                        "        \"logoImageId\": \"gifts-images/517214ea-2d4a-4637-a8a4-197301566692\",\n" +
                        "        \"text\": \"Please follow us on SampleNews and receive a gift\",\n" +
                        "        \"motto\": null\n" +
                        "    },\n" +
                        "    \"theme\": {\n" +
                        "        \"cover\": {\n" +
                        "            \"fileId\": null\n" +
                        "        },\n" +
                        "        \"colors\": {\n" +
                        "            \"background\": \"#ecb29c\",\n" +
                        "            \"text\": null,\n" +
                        "            \"buttons\": \"#7814df\"\n" +
                        "        }\n" +
                        "    },\n" +
                        "    \"claims\": {\n" +
                        "        \"remaining\": 9\n" +
                        "    },\n" +
                        "    \"status\": 40,\n" +
                        "    \"videoAd\": {\n" +
                        "        \"provider\": \"YouTube\",\n" +
                        "        \"parameters\": {\n" +
                        "            \"videoId\": \"Wdnk8F7nXIc\"\n" +
                        "        },\n" +
                        "        \"minWatchingTime\": 10\n" +
                        "    },\n" +
                        "    \"placement\": {\n" +
                        "        \"homeFeed\": true,\n" +
                        "        \"articleLanding\": true,\n" +
                        "        \"ownerChannel\": true\n" +
                        "    }\n" +
                        "}";

                // getAsJsonObject requires an object at the top level, which the literal is; the
                // parsed object is new on each call.
                JsonObject jsn = new JsonParser().parse(json).getAsJsonObject();
                JsonUtils.sanitize(jsn);
                return new GiftCampaign(jsn);
            default:
                // Looked up at call time, so the result follows whichever service is active when
                // call runs, not when the loader was built.
                Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
                return SubscriptionApi.fetchInfo(service);
        }
    }
}
