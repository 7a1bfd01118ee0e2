/*
 * Holds the seven views of a home screen with tabs, a pager, a search view and search suggestions.
 * The coordinator layout is reported as the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;
import com.evsanor.dravino.android.view.FrameLayoutInterceptingTouches;
import com.evsanor.dravino.android.view.SearchView;

import androidx.viewbinding.ViewBinding;

public final class HomeTabsBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameContainer;
    public final ViewPager2 pager;
    public final SearchSuggestionsView searchSuggestions;
    public final SearchView searchView;
    public final TabLayout tabs;
    public final FrameLayoutInterceptingTouches touchContainer;

    /**
     * The parameters come in a different order from the field declarations: coordinator, frame
     * container, touch container, tabs, search view, suggestions, pager. Callers must pass them in
     * this order.
     */
    public HomeTabsBinding(CoordinatorLayout coordinatorLayout2, FrameLayout frameLayout, FrameLayoutInterceptingTouches frameLayoutInterceptingTouches, TabLayout tabLayout, SearchView searchView2, SearchSuggestionsView searchSuggestionsView, ViewPager2 viewPager2) {
        this.coordinatorLayout = coordinatorLayout2;
        this.frameContainer = frameLayout;
        this.touchContainer = frameLayoutInterceptingTouches;
        this.tabs = tabLayout;
        this.searchView = searchView2;
        this.searchSuggestions = searchSuggestionsView;
        this.pager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The root is the coordinator layout passed first, not the frame container.
        return this.coordinatorLayout;
    }
}
