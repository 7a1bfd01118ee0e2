/*
 * On a CatalogItems event, received on the main thread, it delegates to
 * BundleManager.reloadBundlesIfNeeded, which decides whether bundle contents must be fetched
 * again.
 */
package app.catalog.loader;

import app.events.CatalogItems;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReloadOnOtherEventHandler extends Lambda<Unit> implements Function1<CatalogItems, Unit> {
    public final BundleManager owner;

    public ReloadOnOtherEventHandler(final BundleManager bundleLoader) {
        super(1);
            this.owner = bundleLoader;
    }

    @Override
    public Unit invoke(CatalogItems catalogItems) {
        BundleManager.reloadBundlesIfNeeded(this.owner);
        return Unit.INSTANCE;
    }
}
