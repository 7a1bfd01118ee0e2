package app.publications3;

import app.catalog6.ImageUrlRepository;
import filterbuttons.FilterItemsCache;

/**
 * Invalidates the filter caches, refreshes the current cid and reloads the categories.
 */
public final class PreferenceResetHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public PreferenceResetHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean added = (Boolean) o;
        // Each cache is invalidated under its own lock. A failure is logged and does not stop the
        // other caches or the reload.
        FilterItemsCache cache = FilterItemsCache.getInstance();
        synchronized (cache.itemsCache) {
            try {
                cache.itemsCache.invalidate(-1);
            } catch (Throwable ex) {
                qw.a_2.a(ex);
            }
        }
        synchronized (cache.issuesCache) {
            try {
                cache.issuesCache.invalidate(-1);
            } catch (Throwable ex) {
                qw.a_2.a(ex);
            }
        }
        synchronized (cache.countsCache) {
            try {
                cache.countsCache.invalidate(-1);
            } catch (Throwable ex) {
                qw.a_2.a(ex);
            }
        }
        // currentCid is refreshed only when a service exists, and otherwise keeps its previous
        // value. The lookup result is waited for.
        if (this.viewModel.getCurrentService() != null) {
            PublicationsHubViewModel publicationsHubViewModel = this.viewModel;
            Object blockingGet = ImageUrlRepository.thumbnailUrls(publicationsHubViewModel.getCurrentService()).f();
            publicationsHubViewModel.currentCid = (String) blockingGet;
        }
        // Runs last, after invalidation and the cid refresh, with added passed through unchanged.
        PublicationsHubViewModel.loadCategories(this.viewModel, added);
        return fr.n_2.a;
    }
}
