/*
 * Hosts the local store area. It builds a view model from the injected factory, observes its
 * results and loading flag, and on first view creation mounts a publications hub child as root,
 * passing along whether it acts as home. Filter choices are routed to catalog, publication, book
 * or filter-result screens, and the home or local store navigation button is highlighted on
 * resume. A back stack listener, added in onViewCreated and removed in onDestroyView, clears
 * search screens when this fragment returns to the top.
 */
package app.publications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.BooksComponent
import app.di.AppContainer
import app.di.ComponentScope
import timber.log.Timber
import navigation.NavigationBarController.ButtonName
import app.publications3.ServiceAwareViewModel
import app.routing.BackStackHolder
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.Publication2

open class LocalStoreFragment : RouterFragment(), ArticleOpener.NewspaperFilterListener {

    private lateinit var viewModelProvider: ViewModelProvider.Factory
    private lateinit var viewModel: ServiceAwareViewModel
    /**
     * Evaluated once on first use. The fragment counts as home if the flag is in args, or if
     * the configuration has home disabled.
     */
    private val isHome by lazy { args.containsKey(IS_HOME_PARAM) || !AppContainer.getExistingInstance().appConfiguration.isHomeEnabled }
    private val backStackListener = BackStackHolder().also { it.listener = BackStackListener() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory has to be set here, before onCreateView uses it; the cast needs the active
        // component to be a books component.
        viewModelProvider = (ComponentScope.Holder.instance.component as BooksComponent).viewModelFactoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment's own store, so the view model lives as long as this fragment
        // and not the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelProvider).get(ServiceAwareViewModel::class.java)
        viewModel.result.observe(viewLifecycleOwner, FunctionObserver(RouterEventHandler(this)))
        viewModel.isLoading.observe(viewLifecycleOwner, FunctionObserver(LoadingVisibilityHandler(this)))

        return inflater.inflate(R.layout.local_store_hub, container, false) as ViewGroup
    }

    override fun onDestroyView() {
        mainRouter?.removeBackStackListener(backStackListener)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the first hub child, if one exists, so it reaches that child as
        // well.
        childFragmentManager.fragments.find { f -> f is PublicationsHubFragment }?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (isHome) {
            navController.setNavigationButtonActive(this, ButtonName.HOME)
        } else {
            navController.setNavigationButtonActive(this, ButtonName.LOCAL_STORE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mounts the hub only when hasFragments reports no children, so an existing child stack is
        // not replaced.
        if (!hasFragments()) {
            val args = arguments ?: Bundle()
            // Writes the resolved home flag into the bundle, so the hub sees true even when it
            // came from the home-disabled configuration.
            args.putBoolean(IS_HOME_PARAM, isHome)
            val hubFragment = PublicationsHubFragment()
            hubFragment.arguments = args
            replaceRoot(hubFragment)
        }
        mainRouter?.addBackStackListener(backStackListener)

        AppContainer.getExistingInstance().serviceManager.getCurrentService()?.let { service ->
            viewModel.loadCatalog(service)
        }
    }

    override fun onNewspaperFilterSelected(filter: NewspaperFilter) {
        // A null cid with no regions counts as unfiltered and is sent as the last flag, e.g. null
        // cid and empty regions give true.
        val hasFilters = filter.cid != null || filter.regions.isNotEmpty()
        pageController.navigateToCatalog(this, false, filter, !hasFilters)
    }

    override fun onNewspaperFilterAction(filter: NewspaperFilter, view: View) {
        // A filter that names a cid opens that publication directly in the dialog router.
        if (filter.cid != null) {
            pageController.openPublication(dialogRouter, filter.cid, null)
            return
        }

        // Unlike onNewspaperFilterSelected, languages also count as narrowing here.
        val hasFilters = filter.cid != null || filter.regions.isNotEmpty() || filter.languages.isNotEmpty()

        // Only top-level books, with no parent, open as a book; child books and other types go to
        // filter results.
        if (filter.type == Publication2.PublicationType.Book && filter.parent == null) {
            pageController.openBook(this, filter, false)
        } else {
            pageController.navigateToFilterResults(this, filter, hasFilters, !hasFilters)
        }
    }

    // When this fragment comes back to the top, pops the search screens stacked above its content.
    private inner class BackStackListener : (FragmentManager, Fragment) -> Unit {
        override fun invoke(fm: FragmentManager, fragment: Fragment) {
            if (fragment == this@LocalStoreFragment) {
                // Pops the top entry repeatedly and decrements the count whenever that entry is a
                // search screen. For a stack ending search, other, search, other, the count is 2
                // and four pops remove them all.
                var searchFragmentsCount = fragments.count { f -> f is SearchFragment }
                while (searchFragmentsCount > 0) {
                    if (fragments.last() is SearchFragment) {
                        searchFragmentsCount--
                    }
                    // A failed pop is logged and stops the loop, so it cannot spin without end.
                    try {
                        popBackStack()
                    } catch (e: Exception) {
                        Timber.d(e)
                        break
                    }
                }
            }
        }
    }

    companion object {
        private const val IS_HOME_PARAM = "IS_HOME"
    }

}
