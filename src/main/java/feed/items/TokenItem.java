/*
 * A feed item for a gift campaign. It is keyed by its token, identified by the hash of the
 * campaign id, and reports type 7.
 */
package feed.items;

import social.gift.GiftCampaign;

import kotlin.jvm.internal.Intrinsics;

public final class TokenItem implements FeedItem {
    public final String token;
    public final GiftCampaign source;

    public TokenItem(GiftCampaign source, String token) {
        // Only the token is null-checked. getItemId reads source.campaignId, so source must be
        // non-null by the time that runs.
        Intrinsics.checkNotNullParameter(token, "token");
        this.source = source;
        this.token = token;
    }

    @Override
    public String getKey() {
        return token;
    }

    @Override
    public long getItemId() {
        return source.campaignId.hashCode();
    }

    @Override
    public int getType() {
        return 7;
    }
}
