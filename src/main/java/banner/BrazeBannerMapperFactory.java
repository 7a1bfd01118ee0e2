package banner;

import dagger.internal.Factory;
import hub.banner.BrazeBannerMapper;

/** Builds a new BrazeBannerMapper on each get(); the one factory is shared through InstanceHolder. */
public final class BrazeBannerMapperFactory implements Factory<BrazeBannerMapper> {
    public static final class InstanceHolder {
        public static final BrazeBannerMapperFactory INSTANCE = new BrazeBannerMapperFactory();
    }

    @Override
    public BrazeBannerMapper get() {
        return new BrazeBannerMapper();
    }
}
