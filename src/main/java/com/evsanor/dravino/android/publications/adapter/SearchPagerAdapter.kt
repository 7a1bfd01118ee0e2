/*
 * Builds the pages of a search results pager, one page per section held in a sorted set, and keeps
 * that set in step with the search view model. The constructor flags choose the starting sections
 * and which LiveData streams are observed. Each emission goes through updateSection, which inserts
 * or removes a section and notifies the adapter at the section's sorted index. getItemViewType
 * turns a position into that section's ordinal, onCreateViewHolder builds the matching view from
 * the ordinal, and onBindViewHolder wires the view to the view model according to its class.
 */
package com.evsanor.dravino.android.publications.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.access.Resource
import app.books.open.OpenBookHelper
import app.publications.search.SearchInterestsClickAction
import app.publications.search.SearchPublicationsLayoutAction
import app.publications.search.SearchResultsSetupAction
import app.publications3.SearchViewModel
import books.BooksRepository
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView
import com.evsanor.dravino.android.publications.view.SearchResultsBooksView
import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView
import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView
import logging.Log2
import navigation.RouterFragmentProvider
import ui.ext.doWhenLaidOut
import java.lang.ref.WeakReference
import java.util.TreeSet

/**
 * routerFragmentProvider is cast to Context when publication and book pages are created, so it
 * must also be a Context. A section whose flag is false gets no observer here, so this adapter
 * never adds it later.
 */
class SearchPagerAdapter(
    private val routerFragmentProvider: RouterFragmentProvider,
    private val fragment: RouterFragment,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SearchViewModel,
    private val searchPagerSeeAllListener: OnSortChangedListener,
    showAll: Boolean,
    showPublications: Boolean,
    showInterests: Boolean,
    showBooks: Boolean,
    private val openBookHelper: OpenBookHelper,
    private val booksRepository: BooksRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ready = true

    /**
     * Declaration order sets page order. The TreeSet sorts by ordinal, and the ordinal also serves
     * as the RecyclerView view type, so reordering or inserting entries changes both.
     */
    enum class SearchSection {
        All,
        Publications,
        Books,
        Articles,
        Interests
    }

    /**
     * Sorted by enum ordinal, so Books added after Articles in init still comes before Articles.
     * Duplicate adds are ignored, which keeps each section to a single page.
     */
    private val sections: TreeSet<SearchSection> = TreeSet()

    /** The sections shown, in page order. */
    val tabTypes: Set<SearchSection>
        get() = sections

    /**
     * Articles is added whatever the flags, so the pager starts with at least one page. For
     * example, showAll, showBooks and showInterests set to true give All, Books, Articles,
     * Interests at positions 0 to 3.
     */
    init {
        if (showAll) {
            sections.add(SearchSection.All)
        }

        if (showPublications) {
            sections.add(SearchSection.Publications)
        }

        sections.add(SearchSection.Articles)

        if (showInterests) {
            sections.add(SearchSection.Interests)
        }

        if (showBooks) {
            sections.add(SearchSection.Books)
        }

        // The Articles page follows the overall search state, and each other page follows its own
        // stream. updateSection decides from each emission whether the page is shown. All has no
        // observer, so it stays as init left it.
        viewModel.searchStateLiveData.observe(lifecycleOwner) { updateSection(this, it, SearchSection.Articles) }
        if (showPublications) {
            viewModel.pendingLiveData.observe(lifecycleOwner) { updateSection(this, it, SearchSection.Publications) }
        }

        if (showInterests) {
            viewModel.bookSectionsLiveData.observe(lifecycleOwner) { updateSection(this, it, SearchSection.Interests) }
        }

        if (showBooks) {
            viewModel.bookResultsLiveData.observe(lifecycleOwner) { updateSection(this, it, SearchSection.Books) }
        }
    }

    /**
     * Wiring is chosen by the created view's class, not by position, so the All and Articles pages
     * both reach bindViewModel through their shared view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val view = holder.itemView) {
            is SearchResultsPublicationsView -> {
                // The view holds the view model only weakly, so this page's reference alone does
                // not keep the view model reachable.
                view.hostRef = WeakReference(viewModel)
                view.itemsRecycler.adapter
                view.doWhenLaidOut(SearchPublicationsLayoutAction(view, lifecycleOwner, viewModel) as (View) -> Unit)
            }
            is SearchResultsArticlesView -> {
                view.bindViewModel(lifecycleOwner, viewModel, searchPagerSeeAllListener)
            }
            is SearchResultsInterestsView -> {
                view.doWhenLaidOut(SearchInterestsClickAction(view, lifecycleOwner, viewModel) as (View) -> Unit)
            }
            is SearchResultsBooksView -> {
                view.searchModelRef = WeakReference(viewModel)
                view.itemsRecycler.adapter
                view.doWhenLaidOut(SearchResultsSetupAction(view, lifecycleOwner, viewModel) as (View) -> Unit)
            }
            else -> {
                // Unknown views come only from the fallback in onCreateViewHolder; they are logged
                // and left unbound.
                Log2.tag(TAG)
                Log2.i("Bind unknown view type: ${view.javaClass.simpleName}")
            }
        }
    }

    /**
     * viewType is a SearchSection ordinal produced by getItemViewType. All and Articles share one
     * view class and differ only in showingAllResults.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            SearchSection.Publications.ordinal -> {
                // If the provider is not a Context, this cast throws ClassCastException; the Books
                // branch below casts the same way.
                SearchResultsPublicationsView(routerFragmentProvider as Context).apply {
                    setBottomOffset(context.resources.getDimensionPixelOffset(R.dimen.footer_button_container_height))
                }
            }
            SearchSection.All.ordinal -> {
                SearchResultsArticlesView(routerFragmentProvider).apply {
                    showingAllResults = true
                    currentRouterFragment = fragment
                }
            }
            SearchSection.Articles.ordinal -> {
                SearchResultsArticlesView(routerFragmentProvider).apply {
                    showingAllResults = false
                    currentRouterFragment = fragment
                }
            }
            SearchSection.Interests.ordinal -> {
                SearchResultsInterestsView(routerFragmentProvider)
            }
            SearchSection.Books.ordinal -> {
                SearchResultsBooksView(routerFragmentProvider as Context, openBookHelper, booksRepository).apply {
                    val resources = context.resources
                    setTopOffset(resources.getDimensionPixelOffset(R.dimen.publications_start_section_spacing))
                    setBottomOffset(resources.getDimensionPixelOffset(R.dimen.footer_button_container_height))
                }
            }
            else -> {
                Log2.tag(TAG)
                Log2.i("Create unknown view type: $viewType")
                // A plain empty View still gives the pager a holder for a type that has no
                // mapping.
                View(parent.context)
            }
        }
        // Each page fills the pager in both directions.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return SearchPagerViewHolder(view)
    }

    override fun getItemCount(): Int = sections.size

    /**
     * TreeSet has no index access, so the set is copied to a list on each call. For example,
     * position 1 in {All, Books, Articles} returns Books.ordinal, which is 2.
     */
    override fun getItemViewType(position: Int): Int {
        val newSections = sections.toList()
        return newSections[position].ordinal
    }

    companion object {
        private const val TAG = "SearchPagerAdapter"

        // Shows a section when it has results and hides it when empty, unless it is the selected one
        @JvmStatic
        fun updateSection(adapter: SearchPagerAdapter, result: Any?, section: SearchSection) {
            // Idle is the state before any search; it leaves the sections as they are.
            if (adapter.ready && result !is Resource.Idle<*>) {
                // A resource counts by its data; no data, false or an empty list is no results.
                val data = if (result is Resource<*>) result.data else result
                if (data == null || data == false || (data is Collection<*> && data.isEmpty())) {
                    if (adapter.viewModel.filtersLiveData.value == section) return

                    // The index is read before removal, so notifyItemRemoved gets the position the
                    // page held. A section that is absent gives -1, and nothing changes.
                    val position = adapter.sections.indexOf(section)
                    if (position >= 0) {
                        adapter.sections.remove(section)
                        adapter.notifyItemRemoved(position)
                    }
                } else {
                    if (!adapter.sections.contains(section)) {
                        adapter.sections.add(section)
                        // The index is read after insertion, from the sorted order. Adding Books
                        // to {All, Articles} puts it at position 1, between them.
                        adapter.notifyItemInserted(adapter.sections.indexOf(section))
                    }
                }
            }
        }
    }
}
