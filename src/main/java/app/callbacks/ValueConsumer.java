/*
 * Consumer holding an owner and an item, with kind choosing what to do with the value it receives.
 * Kind 0 loads a gift campaign's cover, circle-cropped, into the fragment's background view using
 * a base URL from Bootstrap. Any other kind takes an Optional lookup result and, if it holds a
 * publication, opens either search or that issue from the search adapter's context.
 */
package app.callbacks;

import app.di.AppContainer;

import android.content.Intent;

import app.access.Optional;

import app.search2.SearchAdapter;

import com.evsanor.dravino.android.core.catalog.Publication2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Locale;

import navigation.PageController;

import social.gift.Bootstrap;
import social.gift.GiftCampaign;

public final class ValueConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;
    public final Object item;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                GiftedIssueCampaignFragment giftedIssueCampaignFragment = (GiftedIssueCampaignFragment) this.owner;
                GiftCampaign giftCampaign = (GiftCampaign) this.item;
                Bootstrap bootstrap = (Bootstrap) o;
                int i = GiftedIssueCampaignFragment.requestCode;
                // A cover id not starting with "http" gets the base URL prefixed, and the field is
                // rewritten in place; with a base URL starting with "http", a later call leaves it
                // unchanged.
                if (!giftCampaign.coverFileId.startsWith("http")) {
                    giftCampaign.coverFileId = bootstrap.baseUrl + giftCampaign.coverFileId;
                }
                Glide.with(AppContainer.getExistingInstance().appContext).load(giftCampaign.coverFileId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(giftedIssueCampaignFragment.backgroundView);
                return;
            default:
                SearchAdapter searchAdapter = (SearchAdapter) this.owner;
                Publication2 publication2 = (Publication2) this.item;
                Optional optional = (Optional) o;
                int i2 = SearchAdapter.DEFAULT_ITEM_TYPE;
                // An empty Optional does nothing.
                Publication2 publication22 = (Publication2) optional.value;
                if (publication22 != null) {
                    // A result with supplements opens search using the item's title and cid, not
                    // the looked-up publication's.
                    if (publication22.supplementCount > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("search_text", publication2.title);
                        intent.putExtra("issue_cid", publication2.cid);
                        intent.putExtra("requestForResult", 511);
                        AppContainer.getExistingInstance().getNavigationController().showSearch(PageController.forSearch(searchAdapter.getContext()), intent);
                        return;
                    }
                    // Otherwise the looked-up issue opens by its cid and a date written as
                    // four-digit year, month and day with no separators.
                    String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(publication22.issueDate);
                    AppContainer.getExistingInstance().getNavigationController().openIssue(PageController.forIssue(searchAdapter.getContext()), publication22.cid, null, date, 511);
                    return;
                }
                return;
        }
    }

    public ValueConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
    }
}
