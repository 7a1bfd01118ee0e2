package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView of Google Mobile Ads (not
 * served). It loads no ads and calls no network (see AdView.loadAd); setAdSizes keeps the sizes.
 */
public final class AdManagerAdView extends AdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
        if (adSizes.length > 0) {
            setAdSize(adSizes[0]);
        }
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }
}
