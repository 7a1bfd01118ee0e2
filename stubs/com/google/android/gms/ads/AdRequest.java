package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (not served). Only the
 * empty Builder and build the app calls.
 */
public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
