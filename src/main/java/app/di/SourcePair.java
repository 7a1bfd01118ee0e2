/*
 * Immutable pair of two BannerHost objects, set once in the constructor with the primary argument
 * first.
 */
package app.di;

import app.banner.BannerHost;

public final class SourcePair {
    public final BannerHost secondary;
    public final BannerHost primary;
    public SourcePair(BannerHost primary, BannerHost secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
