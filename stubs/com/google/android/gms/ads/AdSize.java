package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads (not served). Only the
 * members the app calls: the (width, height) constructor, BANNER, getWidth and getHeight.
 */
public final class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
