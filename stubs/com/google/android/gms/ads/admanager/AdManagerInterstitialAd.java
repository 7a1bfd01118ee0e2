package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd of Google Mobile Ads
 * (not served). It loads no ads and calls no network: load reports a failed load (no fill) to
 * the callback, so show is never reached through it.
 */
public abstract class AdManagerInterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad config."));
    }

    public abstract void show(Activity activity);
}
