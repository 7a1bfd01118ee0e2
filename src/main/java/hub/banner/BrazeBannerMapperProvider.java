/*
 * Dagger factory that creates a new BrazeBannerMapper on every get; Holder keeps one shared
 * factory instance.
 */
package hub.banner;

import dagger.internal.Factory;

public final class BrazeBannerMapperProvider implements Factory {

    public static final class Holder {
        public static final BrazeBannerMapperProvider instance = new BrazeBannerMapperProvider();
    }

    @Override
    public final Object get() {
        return new BrazeBannerMapper();
    }
}
