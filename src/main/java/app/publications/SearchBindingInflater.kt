/*
 * Builds the search screen's view binding from the fragment_search layout. It inflates the layout,
 * attaches it to the container only when asked, and looks up each required child by ID. It then
 * packs the root and those children into a FragmentSearchBinding, and SearchFragment uses it as
 * its binding inflater.
 */
package app.publications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.evsanor.eldoradonewstimes.android.R
import databinding.FragmentSearchBinding

object SearchBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSearchBinding {
        // Inflating against the container with attachToRoot false gives the root layout params
        // from the parent without adding it. Adding is done below, and only when attachToRoot is
        // true.
        val root = inflater.inflate(
            R.layout.fragment_search,
            container,
            false
        )
        if (attachToRoot) {
            container?.addView(root)
        }
        val view = root
        // Looks among the root's descendants, so a layout lacking any requested ID fails at once
        // with a NullPointerException naming that resource rather than yielding a partial binding.
        fun <T : View> viewProvider(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val searchContainer: android.widget.FrameLayout = viewProvider(R.id.search_container)
        
        
        val searchLoadingStatusView: com.evsanor.dravino.android.view.LoadingStatusView = viewProvider(R.id.search_loading_status_view)
        
        
        val touchContainer: com.evsanor.dravino.android.view.FrameLayoutInterceptingTouches = viewProvider(R.id.search_results_container)
        
        
        val tabs: com.google.android.material.tabs.TabLayout = viewProvider(R.id.search_results_tab_layout)
        
        
        val searchView: com.evsanor.dravino.android.view.SearchView  = viewProvider(R.id.search_view)
        
        
        val searchSuggestions: com.evsanor.dravino.android.publications.view.SearchSuggestionsView = viewProvider(R.id.suggestions_view)
        
        
        val pager: androidx.viewpager2.widget.ViewPager2 = viewProvider(R.id.view_pager)
        
        
        // The layout root must be a CoordinatorLayout; any other root type throws
        // ClassCastException here.
        val root_cast = root as androidx.coordinatorlayout.widget.CoordinatorLayout
        return FragmentSearchBinding(
            root_cast,
            searchContainer,
            touchContainer,
            tabs,
            searchView,
            searchSuggestions,
            pager,
        )
    }
}
