/*
 * Lazy initializer that fetches the bookmark service from the existing AppContainer.
 * PublicationsSearchManager runs it on the first use of catalogService$delegate, and the mappers
 * cast its value to CatalogRepository.
 */
package app.catalog2;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CatalogServiceLambda extends Lambda implements Function0 {
    public static final CatalogServiceLambda INSTANCE = new CatalogServiceLambda();

    public CatalogServiceLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getBookmarkService();
    }
}
