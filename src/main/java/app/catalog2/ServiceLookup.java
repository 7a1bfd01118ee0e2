/*
 * Supplies NewspaperFilterCache's lazy catalogRepository. When invoked, it returns the app
 * container's catalog repository through the shared INSTANCE.
 */
package app.catalog2;

import app.di.AppContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLookup extends Lambda implements Function0 {
    public static final ServiceLookup INSTANCE = new ServiceLookup();

    public ServiceLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getCatalogRepository();
    }
}
