package com.evsanor.dravino.android.publications.view;

import android.content.Context;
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
import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.view.LoadingStatusView;

import java.lang.ref.WeakReference;

import navigation.RouterFragmentProvider;

/**
 * The Interests page of the search results: a grid of interests found for the query, with a
 * status panel while searching. The view model is held weakly (hostRef).
 */
public final class SearchResultsInterestsView extends FrameLayout {
    /** Columns of the interests grid. */
    public static final int DEFAULT_SPAN = 2;

    public WeakReference<SearchViewModel> hostRef = new WeakReference<>(null);
    public SearchInterestAdapter adapter;
    public LoadingStatusView loadingStatusView;
    public final RecyclerView itemsRecycler;
    private Runnable unbind;

    public SearchResultsInterestsView(RouterFragmentProvider activity) {
        super((Context) activity);
        Context context = getContext();
        itemsRecycler = new RecyclerView(context);
        itemsRecycler.setLayoutManager(new GridLayoutManager(context, DEFAULT_SPAN));
        itemsRecycler.addOnScrollListener(new SearchInterestsScrollListener(this));
        addView(itemsRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingStatusView = new LoadingStatusView(context);
        addView(loadingStatusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the interests of viewModel: its search status drives the status panel and its
     * results fill the adapter, for as long as owner lives. A second bind drops the first one's
     * observers.
     */
    public static void bind(SearchResultsInterestsView view, LifecycleOwner owner, SearchViewModel viewModel) {
        if (view.unbind != null) {
            view.unbind.run();
        }
        view.hostRef = new WeakReference<>(viewModel);
        if (view.adapter != null && view.itemsRecycler.getAdapter() != view.adapter) {
            view.itemsRecycler.setAdapter(view.adapter);
        }
        SearchInterestsStatusObserver statusObserver = new SearchInterestsStatusObserver(view);
        SearchInterestsResultObserver resultsObserver = new SearchInterestsResultObserver(view);
        viewModel.interestsSearchStatus.observe(owner, statusObserver);
        viewModel.bookSectionsLiveData.observe(owner, resultsObserver);
        SearchInterestsObserverRegistrar registrar = new SearchInterestsObserverRegistrar(view, statusObserver, resultsObserver);
        view.unbind = registrar::invoke;
    }
}
