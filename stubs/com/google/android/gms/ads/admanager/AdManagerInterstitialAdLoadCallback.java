package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback of Google
 * Mobile Ads (not served). Only the two callbacks the app overrides.
 */
public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
