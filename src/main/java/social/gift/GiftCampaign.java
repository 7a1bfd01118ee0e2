/*
 * Parses a gift campaign from JSON into public fields: status, the user's claim, share and manage
 * flags, theme colours and cover, offer texts, owner details, first-page size, remaining claims
 * and the gifted item. The nested objects for gift item, user, theme, colours, owner and offer are
 * fetched first and then read field by field, and every integer read defaults to 0. A gift type of
 * 1 also resolves the gifted issue from its key. A VideoAd object, when present, is parsed into
 * VideoAd.
 */
package social.gift;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import json.JsonUtils;

public final class GiftCampaign {

    public VideoAd videoAd;
    public String campaignId;
    public int status;
    public String coverFileId;
    public String backgroundColor;
    public int textColor;
    public String buttonColors;
    public String offerText;
    public String motto;
    public String logoImageId;
    public NewspaperInfo issue;
    public String ownerNickname;
    public String ownerPhotoUrl;
    public int firstPageWidth;
    public int firstPageHeight;
    public boolean claimed;
    public int remainingClaims;
    public int giftType;
    public boolean canManage;
    public boolean canShare;

    public GiftCampaign(JsonObject jo) {
        this.campaignId = JsonUtils.getOptString(jo, "CampaignId");
        JsonObject giftItem = JsonUtils.getObject(jo, "GiftItem".toLowerCase());
        JsonObject user = JsonUtils.getObject(jo, "User".toLowerCase());
        JsonObject theme = JsonUtils.getObject(jo, "Theme".toLowerCase());
        JsonObject colors = JsonUtils.getObject(theme, "Colors".toLowerCase());
        JsonObject owner = JsonUtils.getObject(jo, "Owner".toLowerCase());
        JsonObject offer = JsonUtils.getObject(jo, "Offer".toLowerCase());
        // Status defaults to 0 when absent.
        this.status = JsonUtils.getInt(jo, "Status".toLowerCase(), 0);
        this.claimed = JsonUtils.getBoolean(user, "Claimed");
        this.canShare = JsonUtils.getBoolean(user, "CanShare");
        this.canManage = JsonUtils.getBoolean(user, "CanManage");
        // The following flag and the owner's profile id are read but not kept.
        JsonUtils.getBoolean(user, "Following");
        JsonUtils.getOptString(owner, "ProfileId");
        this.coverFileId = JsonUtils.getOptString(theme, "Cover.FileId");
        this.backgroundColor = JsonUtils.getOptString(colors, "Background");
        String strTextColor = JsonUtils.getOptString(colors, "Text");
        // An empty or missing text colour falls back to black; otherwise Color.parseColor must
        // accept the string, e.g. "#FF0000", or it throws IllegalArgumentException.
        this.textColor = TextUtils.isEmpty(strTextColor) ? Color.BLACK : Color.parseColor(strTextColor);
        this.buttonColors = JsonUtils.getOptString(colors, "Buttons");
        // The offer text, motto and logo id are stored with surrounding whitespace trimmed.
        this.offerText = JsonUtils.getOptString(offer, "Text").trim();
        this.motto = JsonUtils.getOptString(offer, "Motto").trim();
        this.logoImageId = JsonUtils.getOptString(offer, "logoImageId").trim();
        JsonObject firstPage = JsonUtils.getObject(giftItem, "FirstPage".toLowerCase());
        // First-page width and height default to 0 when the field is absent.
        this.firstPageWidth = JsonUtils.getInt(firstPage, "Width".toLowerCase(), 0);
        this.firstPageHeight = JsonUtils.getInt(firstPage, "Height".toLowerCase(), 0);
        this.ownerNickname = JsonUtils.getOptString(owner, "Nickname");
        this.ownerPhotoUrl = JsonUtils.getOptString(owner, "PhotoUrl");
        this.remainingClaims = JsonUtils.getInt(JsonUtils.getObject(jo, "Claims".toLowerCase()), "Remaining".toLowerCase(), 0);
        // The gift type is stored for every campaign, but the issue is resolved only for type 1;
        // for any other type, issue stays null.
        if (1 == (this.giftType = JsonUtils.getInt(giftItem, "GiftType".toLowerCase(), 0))) {
            String issueKey = JsonUtils.getOptString(giftItem, "IssueKey");
            this.issue = NewspaperInfo.fromIssueKey(issueKey);
        }
        JsonObject videoAd = JsonUtils.getObject(jo, "VideoAd".toLowerCase());
        // videoAd stays null unless the campaign carries a VideoAd JSON object.
        if (videoAd != null && videoAd.isJsonObject()) {
            this.videoAd = new VideoAd(videoAd);
        }
    }

    /**
     * Reads a video ad's provider name and, for either of the two recognised providers, a
     * provider-specific parameter that is read but not kept.
     */
    public static final class VideoAd {
        public String provider;

        public VideoAd(JsonObject jo) {
            this.provider = JsonUtils.getOptString(jo, "provider");
            JsonUtils.validate(jo);
            if (this.provider.equals("SpotX")) {
                JsonUtils.getOptString(jo, "parameters.channel");
            } else if (provider.equals("YouTube")) {
                JsonUtils.getOptString(jo, "parameters.videoId");
            }

        }
    }
}
