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

import catalogdb.CatalogRepository;

import eventbus.EventBus;

import logging.Log2;

/**
 * Process-wide cache of filter buttons, publications and categories keyed by NewspaperFilter. Key
 * filters therefore need consistent equals and hashCode.
 */
public final class FilterItemsCache
{
    public static FilterItemsCache instance;
    public static final NewspaperFilter DEFAULT_FILTER = NewspaperFilterFactory.createDefault();
    public BooksRepository booksRepository;
    public final CatalogRepository catalogRepository;
    public final UserProfileRepository userProfileRepository;
    public final z.f_2<NewspaperFilter, List<FilterItem>> itemsCache;
    public final z.f_2<NewspaperFilter, List<Publication2>> publicationsCache;
    public final z.f_2<NewspaperFilter, List<Category>> categoriesCache;

    @SuppressLint("CheckResult")
    public FilterItemsCache(CatalogRepository catalogRepository, UserProfileRepository userProfileRepository)
    {
        this.catalogRepository = catalogRepository;
        this.userProfileRepository = userProfileRepository;
        this.itemsCache = new z.f_2<>(1);
        this.publicationsCache = new z.f_2<>(30);
        this.categoriesCache = new z.f_2<>(30);
        EventBus.INSTANCE.listen(PublicationFavoriteChanged.class).k(new PageActionConsumer(this, 2));
    }

    /**
     * Created on first call from the app container's repositories.
     */
    public static FilterItemsCache getInstance()
    {
        if (instance == null) {
            instance = new FilterItemsCache(AppContainer.getExistingInstance().getBookmarkService(), AppContainer.getExistingInstance().userProfileRepositoryProvider.get());
        }
        return instance;
    }

    /**
     * Each cache is locked separately. A failure on one is logged and does not skip the other.
     */
    public final void invalidate(NewspaperFilter filter)
    {
        synchronized (this.itemsCache)
        {
            try
            {
                this.itemsCache.e(filter);
            }
            catch (Throwable e)
            {
                Log2.logError(e);
            }
        }
        synchronized (this.publicationsCache)
        {
            try
            {
                this.publicationsCache.e(filter);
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
        // The lock is held while building, so concurrent callers wait instead of building again.
        synchronized (this.itemsCache)
        {
            List<FilterItem> items = this.itemsCache.c(filter);
            // An empty cached list is rebuilt on every call.
            if (items == null || items.isEmpty()) {
                items = FilterItemsBuilder.build(hideFree, filter, this.userProfileRepository, includeBooks);
                try
                {
                    this.itemsCache.d(filter, items);
                }
                catch (IllegalStateException e)
                {
                    Log2.logError(e);
                    this.itemsCache.e(filter);
                }
            }
            // Callers get a copy, so changing it leaves the cached list alone.
            return new ArrayList<>(items);
        }
    }
}
