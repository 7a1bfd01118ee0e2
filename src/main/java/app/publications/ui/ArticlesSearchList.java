/*
 * Paged feed source for article search results that hands loading to a SearchViewModel held by a
 * weak reference. fetchItems puts a fresh BehaviorSubject in pendingResult and asks the view model
 * for more. ArticlesSearchObserver is registered on the view model's searchStateLiveData; it
 * pushes the next page into that subject, completes it, and sets endReached when a page is empty.
 * getItems and getArticles read the latest state straight from the live data and keep no copy of
 * their own. onReset detaches the observer.
 */
package app.publications.ui;

import io.reactivex.Observable;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.issue.Article;
import feed.items.FeedItem;
import app.homefeed2.HomeFeedBase;
import app.access.Resource;
import app.publications3.SearchViewModel;

public final class ArticlesSearchList extends HomeFeedBase {
    public final ArticlesSearchObserver observer;
    /**
     * Only ArticlesSearchObserver sets this, on an empty page, and nothing in this class clears
     * it, so isLoaded stays true once it is set.
     */
    public boolean endReached;
    /**
     * Subject for the page being fetched now. Each fetchItems call replaces it, and the observer
     * reads it.
     */
    public BehaviorSubject<List<FeedItem>> pendingResult;
    public final WeakReference<SearchViewModel> viewModelRef;

    public ArticlesSearchList(final Service service, final WeakReference<LifecycleOwner> weakReference, final WeakReference<SearchViewModel> viewModelRef) {
        super(service);
        Intrinsics.checkNotNullParameter(weakReference, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(viewModelRef, "vm");
        this.viewModelRef = viewModelRef;
        this.observer = new ArticlesSearchObserver(this);
        // The observer is registered only when the lifecycle owner, the view model and its live
        // data are all present. Otherwise this list never hears about results, and the subjects
        // that fetchItems returns receive nothing.
        final LifecycleOwner lifecycleOwner = weakReference.get();
        if (lifecycleOwner != null) {
            final SearchViewModel searchViewModel = viewModelRef.get();
            if (searchViewModel != null) {
                final MutableLiveData searchStateLiveData = searchViewModel.searchStateLiveData;
                if (searchStateLiveData != null) {
                    searchStateLiveData.observe(lifecycleOwner, this.observer);
                }
            }
        }
    }

    /**
     * Follows view model, live data, Resource and result in turn and returns null as soon as any
     * of them is missing, including while the Resource carries no data.
     */
    public final List<FeedItem> getCurrentItems() {
        final SearchViewModel searchViewModel = viewModelRef.get();
        List<FeedItem> items = null;
        if (searchViewModel != null) {
            final MutableLiveData searchStateLiveData = searchViewModel.searchStateLiveData;
            items = null;
            if (searchStateLiveData != null) {
                final Resource resource = (Resource) searchStateLiveData.getValue();
                items = null;
                if (resource != null) {
                    final ArticlesSearchResult articlesSearchResult = (ArticlesSearchResult) resource.getData();
                    items = null;
                    if (articlesSearchResult != null) {
                        items = articlesSearchResult.getItems();
                    }
                }
            }
        }
        return items;
    }

    @Override
    public final List<Article> getArticles() {
        final List<FeedItem> currentItems = this.getCurrentItems();
        if (currentItems != null) {
            // Keep only the article items and map them to their articles
            return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(currentItems), ArticleItemPredicate.INSTANCE), ArticleItemMapper.INSTANCE));
        }
        // Returns an empty mutable list, never null, when no result is available.
        return new ArrayList<Article>();
    }

    @Override
    public final List<FeedItem> getItems() {
        final List<FeedItem> currentItems = this.getCurrentItems();
        if (currentItems == null) {
            return new ArrayList<FeedItem>();
        }
        // Returns the result's own list, not a copy, so callers get the same instance that the
        // live data holds.
        return currentItems;
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        // The field is set before loadMoreArticles runs, so an observer callback fired during that
        // call already finds the new subject.
        final BehaviorSubject<List<FeedItem>> pendingResult = this.pendingResult = BehaviorSubject.<List<FeedItem>>create();
        final SearchViewModel searchViewModel = this.viewModelRef.get();
        if (searchViewModel != null) {
            searchViewModel.loadMoreArticles();
        }
        return pendingResult;
    }

    @Override
    public final String getFeedName() {
        return "search_article_list";
    }

    @Override
    public final boolean isLoaded() {
        // True once an empty page has arrived, meaning no more pages exist.
        return this.endReached;
    }

    @Override
    public final void onReset() {
        final SearchViewModel searchViewModel = this.viewModelRef.get();
        if (searchViewModel != null) {
            final MutableLiveData searchStateLiveData = searchViewModel.searchStateLiveData;
            if (searchStateLiveData != null) {
                // Only the observer is detached; endReached and pendingResult keep their values.
                searchStateLiveData.removeObserver(this.observer);
            }
        }
    }

    @Override
    public final void resetState() {
    }
}
