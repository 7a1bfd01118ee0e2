/*
 * Takes a Boolean, empties the three filter caches, refreshes the hub's currentCid from the active
 * service when there is one, and loads categories with that Boolean. Each cache is trimmed while
 * holding its own lock. A failure in one cache is logged, so the remaining caches and the reload
 * still run.
 */
package app.publications3;

import app.catalog6.ImageUrlRepository;
import filterbuttons.FilterItemsCache;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Invalidates the filter caches, refreshes the current cid and reloads the categories.
 */
public final class PreferenceResetHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public PreferenceResetHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean added = (Boolean) o;
        FilterItemsCache cache = FilterItemsCache.getInstance();
        // Locking on the cache object keeps other holders of the same lock out while it is
        // trimmed.
        synchronized (cache.itemsCache) {
            try {
                cache.itemsCache.trimToSize(-1);
            } catch (Throwable ex) {
                Timber.e(ex);
            }
        }
        synchronized (cache.publicationsCache) {
            try {
                cache.publicationsCache.trimToSize(-1);
            } catch (Throwable ex) {
                Timber.e(ex);
            }
        }
        synchronized (cache.categoriesCache) {
            try {
                cache.categoriesCache.trimToSize(-1);
            } catch (Throwable ex) {
                Timber.e(ex);
            }
        }
        if (this.viewModel.getActiveService() != null) {
            PublicationsHubViewModel publicationsHubViewModel = this.viewModel;
            // blockingGet waits on the calling thread for the single lookup result, so the handler
            // blocks until it arrives. getActiveService is called again here, after the null
            // check.
            Object blockingGet = ImageUrlRepository.thumbnailUrls(publicationsHubViewModel.getActiveService()).blockingGet();
            publicationsHubViewModel.currentCid = (String) blockingGet;
        }
        // Runs whether or not a service was found; the Boolean is passed on unchanged, even if
        // null.
        PublicationsHubViewModel.loadCategories(this.viewModel, added);
        return Unit.INSTANCE;
    }
}
