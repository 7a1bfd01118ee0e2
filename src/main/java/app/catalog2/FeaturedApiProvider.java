package app.catalog2;

import app.di.AppContainer;
import sr.Function0;
import tr.Lambda;

/**
 * Lazy source of the geo service for PublicationsSearchViewModel. It is resolved from the
 * container on first getValue.
 */
public final class FeaturedApiProvider extends Lambda implements Function0 {
    public static final FeaturedApiProvider INSTANCE = new FeaturedApiProvider();

    public FeaturedApiProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getGeoService();
    }
}
