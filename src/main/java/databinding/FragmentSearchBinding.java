/*
 * Binds the search screen's views. inflate builds fragment_search, and bind looks up every child
 * through required, which throws naming the id of any absent view. The tab layout, pager and
 * suggestions view are exposed twice, under two names that point at the same objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;
import com.evsanor.dravino.android.view.FrameLayoutInterceptingTouches;
import com.evsanor.dravino.android.view.SearchView;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the search screen (layout fragment_search).
 */
public final class FragmentSearchBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout searchContainer;
    public final FrameLayoutInterceptingTouches touchContainer;
    public final TabLayout tabs;
    public final SearchView searchView;
    public final SearchSuggestionsView searchSuggestions;
    public final ViewPager2 pager;
    // The same views under the names of their ids (search_results_tab_layout, view_pager,
    // suggestions_view), which the search screen's observers use.
    public final TabLayout searchResultsTabLayout;
    public final ViewPager2 viewPager;
    public final SearchSuggestionsView suggestionsView;

    /**
     * Fills the alias fields from the same arguments, so searchResultsTabLayout, viewPager and
     * suggestionsView are the same references as tabs, pager and searchSuggestions.
     */
    public FragmentSearchBinding(CoordinatorLayout rootView, FrameLayout searchContainer, FrameLayoutInterceptingTouches touchContainer,
            TabLayout tabs, SearchView searchView, SearchSuggestionsView searchSuggestions, ViewPager2 pager) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.touchContainer = touchContainer;
        this.tabs = tabs;
        this.searchView = searchView;
        this.searchSuggestions = searchSuggestions;
        this.pager = pager;
        this.searchResultsTabLayout = tabs;
        this.viewPager = pager;
        this.suggestionsView = searchSuggestions;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // A null parent skips addView even when attachToParent is true, so the view is returned
        // unattached instead of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is required; a missing one throws, naming its id. */
    public static FragmentSearchBinding bind(View view) {
        // Look-ups run in this order and stop at the first absent view, so only that one is named.
        FrameLayout searchContainer = required(view, R.id.search_container);
        required(view, R.id.search_loading_status_view);
        FrameLayoutInterceptingTouches touchContainer = required(view, R.id.search_results_container);
        TabLayout tabs = required(view, R.id.search_results_tab_layout);
        SearchView searchView = required(view, R.id.search_view);
        SearchSuggestionsView searchSuggestions = required(view, R.id.suggestions_view);
        ViewPager2 pager = required(view, R.id.view_pager);
        // The root is cast to CoordinatorLayout; any other root type throws ClassCastException.
        return new FragmentSearchBinding((CoordinatorLayout) view, searchContainer, touchContainer, tabs, searchView, searchSuggestions, pager);
    }

    /**
     * The return type is inferred from the assignment, so a view of another type under the id
     * fails with ClassCastException at the caller rather than here. A missing view throws
     * NullPointerException with its resource name.
     */
    private static <T extends View> T required(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
