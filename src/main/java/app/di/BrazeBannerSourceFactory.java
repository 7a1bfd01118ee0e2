package app.di;

import cards.BrazeBannerSource;
import dagger.internal.Factory;

/** The braze module's binding of BrazeBannerSource: a new one per get(). */
public final class BrazeBannerSourceFactory implements Factory<BrazeBannerSource> {
    public final ArticleQueue module;

    public BrazeBannerSourceFactory(ArticleQueue module) {
        this.module = module;
    }

    @Override
    public BrazeBannerSource get() {
        return new BrazeBannerSource();
    }
}
