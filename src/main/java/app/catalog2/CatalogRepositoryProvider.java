/*
 * Zero-argument function that PublicationsSearchViewModel wraps in a lazy value; invoke returns
 * the container's bookmark service, which is read there as its catalog repository.
 */
package app.catalog2;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CatalogRepositoryProvider extends Lambda implements Function0 {
    public static final CatalogRepositoryProvider INSTANCE = new CatalogRepositoryProvider();

    public CatalogRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getBookmarkService();
    }
}
