package app.publications;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.dravino.android.publications.adapter.SearchTabsAdapter;

import java.lang.ref.WeakReference;

import app.publications3.SearchViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SearchTabsAdapter adapter;

    public SearchTabsAdapter.Tab currentTab;

    /**
     * The view model is held weakly. Once it is gone, page changes still update currentTab but
     * trigger nothing else.
     */
    public final WeakReference<SearchViewModel> viewModelRef;

    public TabPageChangeListener(SearchFragment searchFragment, SearchTabsAdapter searchTabsAdapter) {
        this.adapter = searchTabsAdapter;
        SearchViewModel viewModel = searchFragment.viewModel;
        if (viewModel != null) {
            this.viewModelRef = new WeakReference<>(viewModel);
            // Starting at All means the first move to Articles counts as a tab change.
            this.currentTab = SearchTabsAdapter.Tab.All;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    // Receives the index of the page that is now shown
    @Override
    public final void onPageSelected(int i) {
        // i must index into the list built from adapter.tabs.
        SearchTabsAdapter.Tab tab = (SearchTabsAdapter.Tab) CollectionsKt.G0(this.adapter.tabs).get(i);
        // A search is submitted only when moving into Articles from another tab. Staying on
        // Articles submits nothing.
        if (tab != this.currentTab && tab == SearchTabsAdapter.Tab.Articles) {
            SearchViewModel searchViewModel = this.viewModelRef.get();
            if (searchViewModel != null) {
                searchViewModel.submitSearch();
            }
        }
        // currentTab is updated before the selection is published to the view model.
        this.currentTab = tab;
        SearchViewModel searchViewModel = this.viewModelRef.get();
        if (searchViewModel != null) {
            MutableLiveData<SearchTabsAdapter.Tab> selectedTab = searchViewModel.selectedTab;
            if (selectedTab != null) {
                selectedTab.postValue(tab);
            }
        }
    }
}
