/*
 * Zero-argument function that PublicationsSearchViewModel wraps in a lazy value; invoke returns
 * the container's geo service, whose country code drives the promotion of local titles.
 */
package app.catalog2;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
