package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (not served). Only the
 * callbacks the app overrides: onAdLoaded and onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
