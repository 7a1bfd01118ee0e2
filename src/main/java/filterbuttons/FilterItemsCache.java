/*
 * Holds a process-wide instance that caches built filter button lists keyed by NewspaperFilter, so
 * equal filters share an entry through NewspaperFilter's equals and hashCode. On a miss or an
 * empty entry, getItems builds a list through FilterItemsBuilder, and in every case it returns a
 * copy. invalidate drops one filter from the items and publications caches. Both methods lock on
 * the cache object they touch, so an invalidate waits for a build already in progress.
 */
package filterbuttons;

import app.di.AppContainer;

import android.annotation.SuppressLint;

import app.events.PublicationFavoriteChanged;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.account.UserProfileRepository;

import app.catalog4.Category;

import java.util.ArrayList;
import java.util.List;

import app.handlers2.PageActionConsumer;

import books.BooksRepository;

import rf.CatalogRepository;

import app.events.EventBus;

import logging.Log2;

public final class FilterItemsCache
{
    public static FilterItemsCache instance;
    public static final NewspaperFilter DEFAULT_FILTER = NewspaperFilterFactory.createDefault();
    public BooksRepository booksRepository;
    public final CatalogRepository catalogRepository;
    public final UserProfileRepository userProfileRepository;
    /**
     * The items cache holds a single entry, so a list for a new filter evicts the previous one.
     */
    public final androidx.collection.LruCache<NewspaperFilter, List<FilterItem>> itemsCache;
    public final androidx.collection.LruCache<NewspaperFilter, List<Publication2>> publicationsCache;
    /**
     * The publications and categories caches keep up to 30 filters each.
     */
    public final androidx.collection.LruCache<NewspaperFilter, List<Category>> categoriesCache;
    /** The categories cache under the name the cached-filters loader uses. */
    public final androidx.collection.LruCache<NewspaperFilter, List<Category>> countsCache;
    /** The default filter under the name the cached-filters loader uses. */
    public static final NewspaperFilter defaultFilter = DEFAULT_FILTER;
    /** The catalog repository the categories are loaded from. */
    public final CatalogRepository dataSource;

    @SuppressLint("CheckResult")
    public FilterItemsCache(CatalogRepository catalogRepository, UserProfileRepository userProfileRepository)
    {
        this.catalogRepository = catalogRepository;
        this.userProfileRepository = userProfileRepository;
        this.itemsCache = new androidx.collection.LruCache<>(1);
        this.publicationsCache = new androidx.collection.LruCache<>(30);
        this.categoriesCache = new androidx.collection.LruCache<>(30);
        // countsCache and dataSource refer to the same objects as categoriesCache and
        // catalogRepository.
        this.countsCache = this.categoriesCache;
        this.dataSource = catalogRepository;
        // PublicationFavoriteChanged events are handled by a PageActionConsumer of type 2 that
        // holds this cache.
        EventBus.INSTANCE.listen(PublicationFavoriteChanged.class).subscribe(new PageActionConsumer(this, 2));
    }

    public static FilterItemsCache getInstance()
    {
        if (instance == null) {
            // The instance is created on the first call from AppContainer's repositories, so
            // AppContainer must already exist.
            instance = new FilterItemsCache(AppContainer.getExistingInstance().getBookmarkService(), AppContainer.getExistingInstance().userProfileRepositoryProvider.get());
        }
        return instance;
    }

    public final void invalidate(NewspaperFilter filter)
    {
        // The categories cache is not touched here.
        synchronized (this.itemsCache)
        {
            try
            {
                this.itemsCache.remove(filter);
            }
            catch (Throwable e)
            {
                // Any failure is logged rather than thrown, and the publications cache is still
                // cleared.
                Log2.logError(e);
            }
        }
        synchronized (this.publicationsCache)
        {
            try
            {
                this.publicationsCache.remove(filter);
            }
            catch (Throwable e)
            {
                Log2.logError(e);
            }
            return;
        }
    }

    public final List<FilterItem> getItems(boolean hideFree, NewspaperFilter filter, boolean includeBooks)
    {
        synchronized (this.itemsCache)
        {
            // hideFree and includeBooks are not part of the key, so a cached list for this filter
            // is returned whatever flags the caller passes.
            List<FilterItem> items = this.itemsCache.get(filter);
            if (items == null || items.isEmpty()) {
                // The list is built while the lock is held, so other callers of getItems and
                // invalidate wait for its database and profile calls.
                items = FilterItemsBuilder.build(hideFree, filter, this.userProfileRepository, includeBooks);
                try
                {
                    this.itemsCache.put(filter, items);
                }
                catch (IllegalStateException e)
                {
                    Log2.logError(e);
                    // If put fails, the entry is removed, but the freshly built list is still
                    // returned.
                    this.itemsCache.remove(filter);
                }
            }
            // The returned list is a copy, so callers may change it without touching the cache;
            // the FilterItem objects themselves are shared.
            return new ArrayList<>(items);
        }
    }
}
