/*
 * Runs the publication search screen: dependencies are injected on attach, and each new view then
 * wires the binding, a tabbed pager of result sections and the search box to a SearchViewModel.
 * The view model's LiveData graph is assembled only once, guarded by hasSearched, and outlives
 * view recreation. Each view only subscribes observers bound to its view lifecycle. Tab clicks and
 * "see all" sort changes are reported through the cache helper, and a sort change also moves the
 * pager to the requested section.
 */
package app.publications

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import books.BookSearcher
import books.BooksRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonParser
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.adapter.OnSortChangedListener
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult
import app.di.BooksComponent
import app.di.ComponentScope
import app.di.ServiceLocator
import app.access.Resource
import app.access.toLoading
import databinding.FragmentSearchBinding
import app.fragments.BaseBindingFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.catalog4.SearchItem
import navigation.RouterCallbacks
import app.books.open.OpenBookHelper
import repository.TrendingErrorHandler
import repository.TrendingLoadedHandler
import app.article.views.EmptyRunnable
import viewmodels.AllResultsEmptyUpdater
import viewmodels.ArticlesStateMapper
import viewmodels.DownloadedPublicationsUpdater
import viewmodels.DownloadedResultsUpdater
import viewmodels.EmptyResultsUpdater
import viewmodels.InitialLoadAction
import viewmodels.InterestsStateMapper
import viewmodels.NoPublicationsUpdater
import viewmodels.RecentSearchesHandler
import app.publications3.PublicationsHubSearchObserver
import app.publications3.SearchArticlesResultHandler
import app.publications3.SearchNewspapersResultHandler
import app.publications3.SearchViewModel
import viewmodels.SectionFlagUpdater
import viewmodels.SuggestionsHandler
import viewmodels.TabStateUpdater
import viewmodels.TrendingSearchesCallback

class SearchFragment : BaseBindingFragment<FragmentSearchBinding>(),
    OnSortChangedListener {
    companion object {
        /** The binding of a fragment whose view exists, for the screen's Java observers. */
        @JvmStatic
        fun getBinding(fragment: SearchFragment): FragmentSearchBinding = fragment.getBinding()
    }

    /** The binding; valid only while the view exists (see BaseBindingFragment.getBinding). */
    val binding: FragmentSearchBinding
        /**
         * A property named binding would compile to a getter called getBinding, clashing with the
         * inherited getBinding() method, so the JVM name is changed.
         */
        @JvmName("requireBinding") get() = getBinding()

    /**
     * These lateinit fields are filled in onAttach, which runs before the view exists; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var openBookHelper: OpenBookHelper

    lateinit var booksRepository: BooksRepository

    lateinit var viewModel: SearchViewModel
    /**
     * Registered as a back-stack listener on both routers each time a view is bound; it starts
     * with the single no-op callback.
     */
    val pendingActions = RouterCallbacks().apply {
        add(NoOpFragmentCallback)
    }

    override fun createBindingInflater() = SearchBindingInflater

    /**
     * Runs on every view creation, while the view model may be reused, so one-time graph setup is
     * separated from the per-view observers and widgets below. The with(binding) receiver is why
     * searchSuggestions and similar names resolve to binding views.
     */
    override fun onBindingCreated(binding: FragmentSearchBinding) = with(binding) {
        mainRouter?.addBackStackListener(pendingActions)
        dialogRouter?.addBackStackListener(pendingActions)
        // The provider reads from the fragment's own view model store, so a recreated view gets
        // the same SearchViewModel with its state and sources intact.
        viewModel = ViewModelProvider(viewModelStore, viewModelProvider)[SearchViewModel::class.java]

        val openedFromDownloaded = args.getBoolean("opened_from_downloaded", false)
        // The view model is set up only once, on its first use
        if (viewModel.hasSearched == null) {
            // Setting hasSearched to false still makes it non-null, so this setup block never runs
            // twice for the same view model.
            viewModel.hasSearched = openedFromDownloaded
            viewModel.trendingSearches.value = Resource.Idle()
            viewModel.recentSearches.value = Resource.Idle()
            val repository = viewModel.repository
            viewModel.newspapersLiveData = repository.newspapers
            val publications = if (openedFromDownloaded) {
                // When opened from downloads, the publications stream and the downloaded results
                // are merged into one mediator, each source feeding it through its own updater.
                val downloaded = MediatorLiveData<Resource<PublicationsSearchResult>>()
                downloaded.addSource(viewModel.repository.publications, Observer(DownloadedPublicationsUpdater(downloaded, viewModel)))
                downloaded.addSource(viewModel.repository.downloadedResults, Observer(DownloadedResultsUpdater(downloaded, viewModel)))
                downloaded
            } else {
                repository.publications
            }
            viewModel.publicationsLiveData = publications
            // The publications page shows the typed query's results, or the merged ones when opened from downloads.
            viewModel.pendingLiveData = if (openedFromDownloaded) publications else repository.newspapers
            viewModel.searchStateLiveData = repository.articles
            // The search status follows every channel it reads: the counts of the publications
            // and articles pages, and the whole search's state.
            for (source in listOf(viewModel.pendingLiveData, viewModel.searchStateLiveData)) {
                // Each of the two sources feeds both countLiveData and sortLiveData, so each
                // mediator gets two sources.
                viewModel.countLiveData.addSource(source as LiveData<*>, Observer(SearchNewspapersResultHandler(viewModel)))
                viewModel.sortLiveData.addSource(source as LiveData<*>, Observer(SearchArticlesResultHandler(viewModel)))
            }
            for (source in listOf(viewModel.searchStateLiveData, viewModel.pendingLiveData, viewModel.bookSectionsLiveData, viewModel.bookResultsLiveData)) {
                // The status mediator recomputes whenever any of these four streams changes.
                viewModel.statusLiveData.addSource(source as LiveData<*>, Observer(PublicationsHubSearchObserver(viewModel)))
            }

            for (source in listOf(viewModel.newspapersLiveData, publications, viewModel.articlesLiveData)) {
                // The tab state follows the newspapers, publications and articles streams.
                viewModel.tabLiveData.addSource(source as LiveData<*>, Observer(TabStateUpdater(viewModel)))
            }
            for (source in listOf(viewModel.newspapersLiveData, viewModel.publicationsLiveData)) {
                val liveData = source as LiveData<*>
                // Both empty-result events watch newspapers and publications, each through its own
                // updater.
                viewModel.noResultsEvent.addSource(liveData, Observer(EmptyResultsUpdater(viewModel)))
                viewModel.noPublicationsEvent.addSource(liveData, Observer(NoPublicationsUpdater(viewModel)))
            }
            for (source in listOf(viewModel.newspapersLiveData, viewModel.publicationsLiveData, viewModel.articlesLiveData, viewModel.interestsLiveData)) {
                // The all-empty event needs all four result streams, so it is re-evaluated on a
                // change in any one of them.
                viewModel.emptyResultsEvent.addSource(source as LiveData<*>, Observer(AllResultsEmptyUpdater(viewModel)))
            }
            // These derived states are built once here and stored on the view model, so later
            // views observe the same mapped LiveData.
            viewModel.articlesState = viewModel.articlesLiveData.map(ArticlesStateMapper(viewModel))
            viewModel.interestsState = viewModel.interestsLiveData.map(InterestsStateMapper(viewModel))
            for (source in listOf(viewModel.queryLiveData, viewModel.selectedTab, viewModel.newspapersLiveData)) {
                // The section flag depends on the query, the selected tab and the newspapers
                // stream.
                val sectionFlag = viewModel.sectionFlag
                sectionFlag.addSource(source as LiveData<*>, Observer(SectionFlagUpdater(sectionFlag, viewModel)))
            }

            // A book searcher is created only when books are shown and an active service exists;
            // otherwise bookSearcher is left as it was.
            if (viewModel.showBooks) {
                val service = ServiceLocator.getInstance().serviceManager.activeService
                if (service != null) {
                    viewModel.bookSearcher = BookSearcher(service)
                }
            }

            // The suggestions mode observes `suggestions` and the other mode observes
            // trendingSearches further down, so the setup chosen here must match that later
            // branch.
            if (viewModel.suggestionsEnabled) {
                viewModel.suggestions.addSource(viewModel.recentSearches, Observer(RecentSearchesHandler(viewModel)))
                viewModel.suggestions.addSource(viewModel.repository.searchSuggestions, Observer(SuggestionsHandler(viewModel)))
                viewModel.loadSuggestions()
                // The suggestions list waits for the history: it is loaded as the screen opens.
                viewModel.loadSections()
            } else {
                // The view model reports Loading first; the repository's own trending state is
                // checked next, and its value is copied in at the end of this branch.
                viewModel.trendingSearches.value = Resource.Loading()
                val trendingRepository = viewModel.repository
                val callback = TrendingSearchesCallback(viewModel)
                val trending = trendingRepository.trending
                // A repository already loading is left alone. Only an Idle repository with an
                // active service starts a load, while a loaded or failed state is passed on
                // unchanged.
                if (trending !is Resource.Loading) {
                    if (trending is Resource.Idle && ServiceLocator.getInstance().serviceManager.activeService != null) {
                        // The repository is marked Loading before subscribing, so another screen
                        // setup meanwhile sees Loading and does not start a second load.
                        trendingRepository.trending = trendingRepository.trending.toLoading()
                        // Trending searches come from a bundled list
                        val element = JsonParser.parseString("[{\"name\": \"Sam Placeholder\"},{\"name\": \"Jordan Sample\"},{\t\"name\": \"Wall Street Journal\"},{\"name\": \"New York Times\"},{\"name\": \"Jodie comer\"},{\"name\": \"Donald trump\"},{\"name\": \"Poker\"}]")
                        // Each JSON object in the bundled array becomes one trending item.
                        val items = element.asJsonArray.map { SearchItem.TrendingItem(it.asJsonObject) }
                        // The list is emitted as one Single value and delivered on the main thread
                        // to the loaded or error handler. The subscription is kept in the
                        // repository's disposables.
                        trendingRepository.disposables.add(
                            Observable.just(items)
                                .singleOrError()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    Consumer(TrendingLoadedHandler(trendingRepository, callback)),
                                    Consumer(TrendingErrorHandler(trendingRepository, callback))
                                )
                        )
                    }
                }
                // Because delivery is posted to the main thread, the state copied here may still
                // be Loading; the handlers report the result afterwards through the callback.
                viewModel.updateTrendingSearches(trendingRepository.trending)
            }

            // The initial load runs on the computation scheduler and completes on the main thread.
            // Its completion is ignored, and the subscription is kept in searchDisposables.
            viewModel.searchDisposables.add(
                Completable.fromAction(InitialLoadAction(viewModel))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EmptyRunnable.instance)
            )
        }

        // Observers are registered on every view creation but tied to viewLifecycleOwner, so they
        // are removed with the view and do not pile up.
        if (viewModel.suggestionsEnabled) {
            viewModel.suggestions.observe(viewLifecycleOwner, Observer(SearchResultsHandler(this@SearchFragment) as (Any?) -> Unit))
        } else {
            viewModel.trendingSearches.observe(viewLifecycleOwner, Observer(TrendingSuggestionsHandler(this@SearchFragment) as (Any?) -> Unit))
        }

        viewModel.sectionFlag.observe(viewLifecycleOwner, Observer(SearchVisibilityLambda(this@SearchFragment) as (Any?) -> Unit))

        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer(SearchProgressLambda(this@SearchFragment) as (Any?) -> Unit))

        viewModel.tabLiveData.observe(viewLifecycleOwner, Observer(SearchResetLambda(this@SearchFragment) as (Any?) -> Unit))

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer(EmptyQueryLambda(this@SearchFragment) as (Any?) -> Unit))

        viewModel.selectedBookLiveData.observe(viewLifecycleOwner, Observer(BookOpenHandler(this@SearchFragment) as (Any?) -> Unit))

        // The pager and tabs are set up only when both the router fragment and the main activity
        // are available; otherwise the pager stays without an adapter.
        val routerFragment = routerFragment
        if (routerFragment != null) {
            val pager = binding.pager

            val tabs = binding.tabs

            val activityAsMain = activityAsMain
            if (activityAsMain != null) {
                val pagerAdapter = SearchPagerAdapter(
                    activityAsMain,
                    routerFragment,
                    viewLifecycleOwner,
                    viewModel,
                    this@SearchFragment,
                    viewModel.showHistory,
                    viewModel.showHistory,
                    viewModel.showBooks,
                    viewModel.booksAvailable,
                    openBookHelper,
                    booksRepository
                )

                // Keeping as many offscreen pages as there are sections holds every section page
                // alive while the user switches tabs.
                pager.offscreenPageLimit = pagerAdapter.tabTypes.size
                pager.adapter = pagerAdapter

                // getTabPosition reads the pager's adapter, so it must run after the adapter is
                // set; before that it returns null. Position 0 is already shown, and -1 means the
                // section is absent, so both are skipped.
                val scrollTab = getTabPosition(viewModel.selectedTab.value)
                if (scrollTab != null && scrollTab > 0 && scrollTab < pagerAdapter.itemCount) {
                    pager.setCurrentItem(scrollTab)
                }

                pager.registerOnPageChangeCallback(TabPageChangeListener(this@SearchFragment, pagerAdapter))

                // attach requires the pager to have an adapter. FontSizeControls(pagerAdapter)
                // serves as the mediator's tab configuration strategy.
                TabLayoutMediator(tabs, pager, FontSizeControls(pagerAdapter)).attach()

                // The listener is added after attach, so the tabs created and selected during
                // attach are not reported as clicks.
                tabs.addOnTabSelectedListener(tabSelectedListener)
            }
        }

        searchSuggestions.setClickedListener(SearchSuggestionListener(this@SearchFragment))

        with(binding.searchView) {
            if (viewModel.showBooks) {
                setHint(R.string.publications_stories_interests)
            } else {
                setHint(R.string.publications_stories)
            }
            // Restores the repository's last query into the search box, so a recreated view shows
            // the same text.
            setText(viewModel.repository.queryText)
            findViewById<ImageView>(R.id.search_mag_icon)?.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            listener = SearchQueryListener(this@SearchFragment)
            showBackIcon = true
            forceShowBackIcon = true
            setOnBackClickListener(BackPressHandler(this@SearchFragment) as () -> Unit)
            setOnCloseClickListener(SearchResetHandler(this@SearchFragment) as () -> Unit)
            requestSearchFocus()
        }

        // A non-blank initial_query argument overrides the restored text on each view creation,
        // while a missing or blank one leaves it in place.
        val initialQuery = args.getString("initial_query") ?: ""

        if (initialQuery.isNotBlank()) {
            this@SearchFragment.binding.searchView.setText(initialQuery)
        }

        binding.touchContainer.setInterceptTouchListener(SearchTouchListener(this@SearchFragment, binding))
    }

    /**
     * Maps a section to its pager position. It returns null for a null section or when the pager
     * has no SearchPagerAdapter, and -1 when the adapter lacks that section.
     */
    fun getTabPosition(tabType: SearchPagerAdapter.SearchSection?): Int? {
        if (tabType == null) {
            return null
        }

        val pagerAdapter = binding.pager.adapter as? SearchPagerAdapter ?: return null
        return pagerAdapter.tabTypes.indexOf(tabType)
    }

    /**
     * Held in a property so onSortChanged can remove and re-add this exact instance; removal works
     * by identity.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            binding.searchView.dismissIfFocused()

            // With no SearchPagerAdapter on the pager, there is nothing to report and the tab
            // click is ignored.
            val pagerAdapter = binding.pager.adapter as? SearchPagerAdapter ?: return

            val tabNum = tab?.position ?: -1
            // Positions at or below 0, including -1 for a null tab, and positions past the last
            // section are not reported.
            if (tabNum > 0 && tabNum < pagerAdapter.tabTypes.size) {
                val cacheHelper = ServiceLocator.getInstance().cacheHelper
                // Reads the section at this position in tabTypes' iteration order, the same order
                // getTabPosition uses with indexOf.
                val tabType = pagerAdapter.tabTypes.toList()[tabNum]
                when (tabType) {
                    SearchPagerAdapter.SearchSection.Publications -> cacheHelper.onSearchPublicationTabClick()
                    SearchPagerAdapter.SearchSection.Articles -> cacheHelper.onSearchArticleTabClick()
                    SearchPagerAdapter.SearchSection.Interests -> cacheHelper.onSearchInterestTabClick()
                    SearchPagerAdapter.SearchSection.Books -> cacheHelper.onSearchBookTabClick()
                    else -> Unit
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    /**
     * Called through the pager adapter, which receives this fragment as its sort listener. It
     * switches to the requested section, then reports a "see all" click for that section.
     */
    override fun onSortChanged(destination: SearchPagerAdapter.SearchSection) {
        getTabPosition(destination)?.let {
            // -1 means the section has no page, so the pager is not moved, but the "see all" click
            // is still reported below.
            if (it >= 0) {
                // Moving the pager selects the matching tab through the mediator. Detaching the
                // listener first keeps that programmatic switch from being reported as a tab
                // click.
                binding.tabs.removeOnTabSelectedListener(tabSelectedListener)
                binding.pager.setCurrentItem(it, true)
                binding.tabs.addOnTabSelectedListener(tabSelectedListener)
            }
        }

        val cacheHelper = ServiceLocator.getInstance().cacheHelper
        when (destination) {
            SearchPagerAdapter.SearchSection.Publications -> cacheHelper.onSearchPublicationSeeAllClick()
            SearchPagerAdapter.SearchSection.Articles -> cacheHelper.onSearchArticleSeeAllClick()
            SearchPagerAdapter.SearchSection.Interests -> cacheHelper.onSearchInterestSeeAllClick()
            SearchPagerAdapter.SearchSection.Books -> cacheHelper.onSearchBookSeeAllClick()
            else -> Unit
        }
    }

    /**
     * Runs before any view is created, so the factory and helpers are ready by the time
     * onBindingCreated reads them. The component must be a BooksComponent or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = ComponentScope.Holder.instance.component as BooksComponent
        viewModelProvider = component.viewModelFactoryProvider.get()
        openBookHelper = component.openBookHelper()
        booksRepository = component.booksRepositoryProvider.get()

        // Reported on every attach, including when the fragment is attached again.
        ServiceLocator.getInstance().cacheHelper.onSearchResults()
    }
}
