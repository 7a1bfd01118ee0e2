/*
 * On a CatalogItemsList event, received on the main thread, it delegates to
 * BundleManager.reloadBundlesIfNeeded, which decides whether bundle contents must be fetched
 * again.
 */
package app.catalog.loader;

import app.events.CatalogItemsList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReloadOnEventHandler extends Lambda<Unit> implements Function1<CatalogItemsList, Unit> {
    public final BundleManager owner;

    public ReloadOnEventHandler(final BundleManager bundleLoader) {
        super(1);
            this.owner = bundleLoader;
    }

    @Override
    public Unit invoke(CatalogItemsList catalogItems) {
        BundleManager.reloadBundlesIfNeeded(this.owner);
        return Unit.INSTANCE;
    }
}
