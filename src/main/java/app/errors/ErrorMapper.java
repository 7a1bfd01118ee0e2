package app.errors;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import app.callbacks.GiftedIssueCampaignFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import social.gift.Bootstrap;
import social.gift.GiftCampaign;

/**
 * Shared callback; kind picks the work and the type of target. As a consumer, kind 1 shows the
 * gift campaign's logo once the bootstrap (with the image base address) is known. As a function,
 * kind 3 hands the value to a Kotlin function and returns its result.
 */
public final class ErrorMapper implements Consumer, Function {
    public final Object target;
    public final int kind;

    public ErrorMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            default: {
                GiftedIssueCampaignFragment fragment = (GiftedIssueCampaignFragment) this.target;
                Bootstrap bootstrap = (Bootstrap) obj;
                GiftCampaign campaign = fragment.issue;
                // Without a logo id the logo view stays hidden.
                if (campaign == null || TextUtils.isEmpty(campaign.logoImageId)) {
                    fragment.logoView.setVisibility(View.GONE);
                    return;
                }
                // A relative logo id gets the bootstrap base address, as the cover does.
                String url = campaign.logoImageId.startsWith("http") ? campaign.logoImageId : bootstrap.baseUrl + campaign.logoImageId;
                fragment.logoView.setVisibility(View.VISIBLE);
                Glide.with(fragment.logoView).load(url).into(fragment.logoView);
                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            default:
                return ((Function1) this.target).invoke(value);
        }
    }
}
