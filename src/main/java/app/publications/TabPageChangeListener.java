/*
 * Tracks the search pager's selected page and keeps the view model in step. Each selection maps
 * the page index to its SearchSection. Entering Articles from another tab calls submitSearch. The
 * new section is then posted to selectedTab. The view model is held through a WeakReference, so
 * these calls are skipped once it is gone.
 */
package app.publications;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;

import java.lang.ref.WeakReference;

import app.publications3.SearchViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SearchPagerAdapter adapter;

    /**
     * currentTab starts at All, so a first selection of Articles counts as a change and submits.
     */
    public SearchPagerAdapter.SearchSection currentTab;

    public final WeakReference<SearchViewModel> viewModelRef;

    public TabPageChangeListener(SearchFragment searchFragment, SearchPagerAdapter searchTabsAdapter) {
        this.adapter = searchTabsAdapter;
        SearchViewModel viewModel = searchFragment.viewModel;
        if (viewModel != null) {
            this.viewModelRef = new WeakReference<>(viewModel);
            this.currentTab = SearchPagerAdapter.SearchSection.All;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    // Receives the index of the page that is now shown
    @Override
    public final void onPageSelected(int i) {
        // The index is looked up in a list copy of the adapter's tab types, and an index outside
        // that list throws IndexOutOfBoundsException.
        SearchPagerAdapter.SearchSection tab = CollectionsKt.toList(this.adapter.getTabTypes()).get(i);
        // Articles submits only on entry: Articles to Articles does not submit again.
        if (tab != this.currentTab && tab == SearchPagerAdapter.SearchSection.Articles) {
            SearchViewModel searchViewModel = this.viewModelRef.get();
            if (searchViewModel != null) {
                searchViewModel.submitSearch();
            }
        }
        // currentTab is updated even when the view model has been collected.
        this.currentTab = tab;
        SearchViewModel searchViewModel = this.viewModelRef.get();
        if (searchViewModel != null) {
            MutableLiveData<SearchPagerAdapter.SearchSection> selectedTab = searchViewModel.selectedTab;
            if (selectedTab != null) {
                // postValue delivers the tab to observers on a later main-thread pass.
                selectedTab.postValue(tab);
            }
        }
    }
}
