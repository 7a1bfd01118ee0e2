/*
 * Builds a two-column interests grid with a loading status panel over it, and connects each cell's
 * image loads to Glide and each cell tap to the bound view model. The constructor sets up the
 * views and the adapter once. bind may be called again: it attaches the adapter, points hostRef at
 * the new view model and starts two LiveData observers. Their removal is kept in unbind for the
 * next bind. Taps reach the view model only while hostRef still yields it.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.publications.search.SearchInterestsObserverRegistrar;
import app.publications.search.SearchInterestsResultObserver;
import app.publications.search.SearchInterestsScrollListener;
import app.publications.search.SearchInterestsStatusObserver;
import app.publications.ui.SearchInterestAdapter;
import app.catalog3.Interest;
import app.di.AppContext;
import app.publications3.SearchViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.evsanor.dravino.android.view.LoadingStatusView;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.RouterFragmentProvider;

/**
 * The Interests page of the search results: a grid of interests found for the query, with a
 * status panel while searching. The view model is held weakly (hostRef).
 */
public final class SearchResultsInterestsView extends FrameLayout {
    /** Columns of the interests grid. */
    public static final int DEFAULT_SPAN = 2;

    /**
     * Starts empty, so a tap before the first bind opens nothing; bind replaces it with a
     * reference to the new view model.
     */
    public WeakReference<SearchViewModel> hostRef = new WeakReference<>(null);
    public SearchInterestAdapter adapter;
    public LoadingStatusView loadingStatusView;
    public final RecyclerView itemsRecycler;
    /**
     * Null until the first bind; afterwards it removes the observers that the latest bind started.
     */
    private Runnable unbind;

    /**
     * The activity is cast to Context, so it must be one, or the constructor throws.
     */
    public SearchResultsInterestsView(RouterFragmentProvider activity) {
        super((Context) activity);
        Context context = getContext();
        itemsRecycler = new RecyclerView(context);
        itemsRecycler.setLayoutManager(new GridLayoutManager(context, DEFAULT_SPAN));
        itemsRecycler.addOnScrollListener(new SearchInterestsScrollListener(this));
        // Added first, so the status panel added next is drawn above the grid.
        addView(itemsRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingStatusView = new LoadingStatusView(context);
        addView(loadingStatusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The grid's cells, as the results list's interests carousel makes them: images through
        // Glide, a tap opens the interest's feed.
        InterestsItemBinder binder = new InterestsItemBinder();
        binder.listener = new InterestsItemBinder.InterestsCellCallbacks() {
            @Override
            public void loadImage(String url, int size, Function1<? super Bitmap, Unit> onLoaded) {
                // The target asks Glide for a square bitmap of size by size pixels and hands the
                // result to onLoaded when it is ready.
                Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        onLoaded.invoke(resource);
                    }

                    // Nothing of the resource is kept here, so there is nothing to let go when
                    // Glide clears it.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }

            @Override
            public void onItemSelected(Interest interest) {
                // Null when nothing has been bound yet or the view model has been collected; then
                // the tap only records the setting below.
                SearchViewModel viewModel = hostRef.get();
                if (viewModel != null) {
                    viewModel.openHomeFeedSection(interest);
                }
                // Recorded on every tap, whether or not a view model opened the feed.
                AppContext.get().getUserSettings().setSearchInterestOpened(true);
            }
        };
        adapter = new SearchInterestAdapter(binder, false);
    }

    /**
     * Shows the interests of viewModel: its search status drives the status panel and its
     * results fill the adapter, for as long as owner lives. A second bind drops the first one's
     * observers.
     */
    public static void bind(SearchResultsInterestsView view, LifecycleOwner owner, SearchViewModel viewModel) {
        // Runs before the new observers are added, so the previous view model's updates stop
        // reaching this view.
        if (view.unbind != null) {
            view.unbind.run();
        }
        view.hostRef = new WeakReference<>(viewModel);
        // Skips setAdapter when this adapter is already attached, so a rebind does not reset the
        // grid.
        if (view.adapter != null && view.itemsRecycler.getAdapter() != view.adapter) {
            view.itemsRecycler.setAdapter(view.adapter);
        }
        SearchInterestsStatusObserver statusObserver = new SearchInterestsStatusObserver(view);
        SearchInterestsResultObserver resultsObserver = new SearchInterestsResultObserver(view);
        viewModel.interestsSearchStatus.observe(owner, statusObserver);
        viewModel.bookSectionsLiveData.observe(owner, resultsObserver);
        SearchInterestsObserverRegistrar registrar = new SearchInterestsObserverRegistrar(view, statusObserver, resultsObserver);
        // The registrar holds this view and both observers; running it at the next bind is what
        // removes them.
        view.unbind = registrar::invoke;
    }
}
