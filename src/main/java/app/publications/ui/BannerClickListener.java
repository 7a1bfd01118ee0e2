/*
 * Click listener for a hub banner's action. On click it hands the banner's id and action link to
 * the adapter's banner listener.
 */
package app.publications.ui;

import android.view.View;

import com.evsanor.dravino.android.publications.model.HubItem;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final HubBannerAdapter host;
    public final HubItem.BrazeBanner banner;
    public final String actionLink;

    public BannerClickListener(HubBannerAdapter host, HubItem.BrazeBanner banner, String actionLink) {
        this.host = host;
        this.banner = banner;
        this.actionLink = actionLink;
    }

    @Override
    public final void onClick(View view) {
        HubBannerAdapter this$0 = host;
        HubItem.BrazeBanner banner = this.banner;
        String actionLink = this.actionLink;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(banner, "$banner");
        Intrinsics.checkNotNullParameter(actionLink, "$actionLink");
        // The listener is read from the adapter at click time, so one set after this object was
        // built is still used. With no listener set, the click is ignored.
        HubBannerAdapter.BannerListener bannerListener = this$0.listener;
        if (bannerListener != null) {
            bannerListener.onActionClicked(banner.getId(), actionLink);
        }
    }
}
