/*
 * Shows a profile's bookmarks one collection at a time, with a tablet layout (fixed collapsing
 * toolbar, grid, section header) and a phone layout (title in the spinner). onViewCreated reads
 * the arguments that newInstance writes, wires toolbar clicks and four event-bus subscriptions,
 * and builds the first adapter. showCollection later swaps the adapter and titles for another
 * collection, and openCollection reopens the collection dialog. Every adapter comes from
 * createAdapter. setupGrid has to follow each adapter assignment because its span lookup captures
 * the adapter. updateEmptyState toggles the placeholder, the list and the section header from the
 * adapter's item view types.
 */
package app.category

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.collections3.CollectionDialog
import app.catalog.loader.IndexedCatalogConsumer
import app.catalog.loader.IndexedCollectionConsumer
import app.catalog.loader.IndexedMappingConsumer
import app.events.ArticleEvent
import app.events.ArticleIdEvent
import app.feed.BookmarkViewHolderFactory
import app.feed.FeedViewHolderFactory
import app.home.IndexedHomeConsumer
import app.homefeed.HomeFeedAdapter
import app.homefeed2.HomeFeedBase
import app.homefeed2.NonSearchCollectionFragment
import app.reader.actions.ReadingMode
import collectionevents.CollectionAddEvent
import collectionevents.CollectionRemoveEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.flow.base.FlowFragment
import com.evsanor.dravino.android.reading.nativeflow.model.Collection
import com.evsanor.dravino.android.view.RecyclerViewEx
import components.ReadingComponents
import decoration.BookmarkDecoration
import device.DeviceUtils
import app.events.EventBus
import grid.GridSpanProvider
import retry.RetryClickListener
import search.SearchClickListener
import selection.CollectionSelectListener
import app.session.AppSession

class BookmarksFragment : FlowFragment() {

    /**
     * This is fixed once, when the fragment is constructed. It picks the layout branch in
     * onViewCreated and whether showCollection sets up a grid. createAdapter asks DeviceUtils
     * again to choose its view holder factory.
     */
    val useCollapsingLayout: Boolean = DeviceUtils.isTablet()

    /**
     * These views are assigned only in onViewCreated. showCollection, updateEmptyState and the
     * click handlers that use them throw UninitializedPropertyAccessException if they run before
     * that.
     */
    private lateinit var bookmarksSection: TextView
    private lateinit var categoryHeaderHolder: View
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarToc: ImageView
    private lateinit var toolbarSearch: ImageView

    override val type: ReadingMode = ReadingMode.Bookmarks

    // Whether a change to the given collection ids concerns this collection
    fun isCollectionAffected(collection: Collection?, collectionIds: Set<String>): Boolean =
        collection != null &&
            (collectionIds.contains(collection.id) || collectionIds.isNotEmpty() && collection.isHidden())

    fun createAdapter(source: HomeFeedBase): HomeFeedAdapter {
        // Tablets get the bookmark-specific view holders and phones get the generic feed ones.
        val factory = if (DeviceUtils.isTablet()) {
            BookmarkViewHolderFactory()
        } else {
            FeedViewHolderFactory()
        }
        val listener = internalListener
        val navigation = this.navigationState
        val settings = this.flowSettings
        val mode = this.type
        val retryListener = RetryClickListener(this, 2)
        return HomeFeedAdapter(
            source,
            factory,
            listener,
            navigation,
            settings,
            mode,
            true,
            retryListener,
            null,
            null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before any view exists, so the components are initialized before onViewCreated
        // subscribes to events and builds adapters.
        ReadingComponents.Holder.ensureInitialized()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bookmarksSection = view.findViewById(R.id.tv_bookmark_section)
        toolbarSearch = view.findViewById<ImageView>(R.id.search).apply {
            setOnClickListener(SearchClickListener(this@BookmarksFragment, 1))
        }
        toolbarTitle = view.findViewById(R.id.tv_title)
        categoryHeaderHolder = view.findViewById(R.id.category_header_holder)
        // A missing key reads as false, which hides the home icon. showCollection later sets its
        // visibility again from the collection.
        val showBack = args.getBoolean("hasBackNavigation")
        homeIcon.visibility = if (showBack) View.VISIBLE else View.GONE
        toolbarToc = toolbar.findViewById(R.id.toolbar_menu_toc)
        // On tablets the toolbar stops scrolling away (scroll flags 0), both scrims are cleared
        // and bookmark item decoration is added. The title goes into toolbarTitle instead of the
        // spinner.
        if (useCollapsingLayout) {
            val toolbarLayout: CollapsingToolbarLayout = view.findViewById(R.id.article_flow_collapsing_toolbar_layout)
            val params = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
            setSpinnerText(null)
            params.scrollFlags = 0
            menuNav.visibility = View.VISIBLE
            categoryHeaderHolder.visibility = View.VISIBLE
            val decoration = BookmarkDecoration(view.context)
            recyclerView?.addItemDecoration(decoration)
            toolbarLayout.setContentScrim(null)
            toolbarLayout.setStatusBarScrim(null)
            toolbarSearch.visibility = View.VISIBLE
            bookmarksSection.visibility = View.VISIBLE
        } else {
            // On phones the spinner carries the bookmarks title and the section header stays
            // hidden.
            setSpinnerText(homeIcon.resources.getString(R.string.bookmarks))
            toolbarSearch.visibility = View.VISIBLE
            bookmarksSection.visibility = View.GONE
            menuNav.visibility = View.VISIBLE
            toolbarToc.visibility = View.VISIBLE
        }
        val spinnerParams = spinner.layoutParams as LinearLayout.LayoutParams
        spinnerParams.gravity = Gravity.CENTER
        spinner.layoutParams = spinnerParams
        val list = recyclerView
        // Only a RecyclerViewEx with margin layout params has its margins zeroed. Any other list
        // keeps the margins from its layout.
        if (list is RecyclerViewEx) {
            if (list.layoutParams is ViewGroup.MarginLayoutParams) {
                val margins = list.layoutParams as ViewGroup.MarginLayoutParams
                margins.setMargins(0, 0, 0, 0)
                list.requestLayout()
            }
        }
        searchView.visibility = View.GONE

        // Each of the four subscriptions switches delivery to the main thread with observeOn
        // before its handler runs. Each one is collected in subscription.
        subscription.add(EventBus.bus.ofType(ArticleIdEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                IndexedCollectionConsumer(UpdateEventHandler(this), 1)
            )
        )

        subscription.add(EventBus.bus.ofType(ArticleEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                IndexedMappingConsumer(CollectionAddHandler(this), 3)
            )
        )

        subscription.add(
            EventBus.bus.ofType(CollectionAddEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                IndexedCatalogConsumer(CollectionRemoveHandler(this), 3)
            )
        )

        subscription.add(EventBus.bus.ofType(CollectionRemoveEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                IndexedHomeConsumer(ChangeEventHandler(this), 5))
        )

        // Without a profile argument nothing below runs, so no adapter is set and neither the
        // section header nor the collections menu gets a click handler.
        args.getString("profile")?.let { profileId ->
            val service = AppSession.currentService() ?: return
            val selectedCollection: Collection? = args.getParcelable("selected_collection")
            val collections: List<Collection> =
                args.getParcelableArrayList("collections") ?: emptyList()

            // The selected collection wins, then the one whose id is "all". If there is neither,
            // collection is null and the source is built with null.
            val collection = selectedCollection ?: collections.firstOrNull { it.id == "all" }

            homeIcon.setOnClickListener(
                ProfileClickListener(this, service, profileId, collection)
            )
            adapter = createAdapter(NonSearchCollectionFragment(service, profileId, collection))
            recyclerView?.adapter = adapter
            // The grid and titles are set here only on tablets with a known collection. Phones
            // keep the spinner text set above.
            if (collection != null && useCollapsingLayout) {
                setupGrid()
                if (collection.id == "all") {
                    toolbarTitle.text = homeIcon.resources.getString(R.string.bookmarks)
                    toolbarTitle.setPadding(0, 0, 0, 0)
                    bookmarksSection.text =
                        homeIcon.resources.getString(R.string.bookmarks_view_all_bookmarks)
                    bookmarksSection.visibility = View.VISIBLE
                } else {
                    toolbarTitle.text = collection.title
                    // 38 is scaled by DeviceUtils.density, so at density 2.0 the title gets 76 px
                    // of left padding.
                    toolbarTitle.setPadding((38 * DeviceUtils.density).toInt(), 0, 0, 0)
                    bookmarksSection.visibility = View.GONE
                }
            }

            // One kind-0 handler serves both the section header and the collections menu, and each
            // opens the collection dialog for this profile.
            val clickHandler = BookmarkClickHandler(this, service, profileId, 0)
            bookmarksSection.setOnClickListener(clickHandler)
            toolbarToc.setOnClickListener(clickHandler)
        }
    }

    /**
     * The back (home) icon of a collection: offers the profile's collections again, collection
     * checked, and shows the one picked.
     */
    fun openCollection(service: Service, profileId: String, collection: Collection?) {
        // Without an attached context no dialog is shown.
        val context = context ?: return
        CollectionDialog(
            androidx.appcompat.view.ContextThemeWrapper(context, R.style.Theme_Dravino),
            service,
            profileId,
            collection
        ).apply {
            selectListener = CollectionSelectListener(this@BookmarksFragment, service, profileId)
        }.show()
    }

    /**
     * Replaces the adapter with one for the given collection, then redoes either the tablet grid
     * and title or the phone spinner text. A null collection gives an empty tablet title with
     * padding, or the default bookmarks text on phones.
     */
    fun showCollection(service: Service, profileId: String, collection: Collection?) {
        adapter = createAdapter(NonSearchCollectionFragment(service, profileId, collection))
        recyclerView?.adapter = adapter

        if (useCollapsingLayout) {
            setupGrid()
            if (collection?.id == "all") {
                toolbarTitle.text = homeIcon.resources.getString(R.string.bookmarks)
                toolbarTitle.setPadding(0, 0, 0, 0)
                bookmarksSection.text =
                    homeIcon.resources.getString(R.string.bookmarks_view_all_bookmarks)
                bookmarksSection.visibility = View.VISIBLE
            } else {
                toolbarTitle.text = collection?.title ?: ""
                toolbarTitle.setPadding((38 * DeviceUtils.density).toInt(), 0, 0, 0)
                bookmarksSection.visibility = View.GONE
            }
        } else {
            setSpinnerText(
                when {
                    // An empty id or the id "all" counts as the default bookmarks view. Otherwise
                    // the title must be non-null, or the !! throws.
                    collection != null && !TextUtils.isEmpty(collection.id) && collection.id != "all"
                    -> collection.title!!
                    else -> homeIcon.resources.getString(R.string.bookmarks)
                }
            )
        }
        // This overrides the visibility onViewCreated set from hasBackNavigation. The icon shows
        // only for a non-null collection that is not hidden.
        homeIcon.visibility = if (collection != null && !collection.isHidden()) View.VISIBLE else View.GONE
    }

    fun setupGrid() {
        val typedValue = TypedValue()
        // With resolveRefs true, getValue follows references. For an integer resource, data holds
        // the number itself, which is used as the span count.
        resources.getValue(R.integer.rss_column_count, typedValue, true)
        layoutManager = GridLayoutManager(context, typedValue.data).apply {
            with(GridSpanProvider) {
                // The lookup is built with the adapter as it is now, so setupGrid must run after
                // adapter is replaced, as both callers do.
                spanSizeLookup = createSpanSizeLookup(useCollapsingLayout, adapter, typedValue.data)
            }
        }
        recyclerView?.layoutManager = layoutManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.article_flow_bookmarks_fragment, container, false)

    fun updateEmptyState() {
        // This is true when every item has view type 12 or 6. It is also true for an empty
        // adapter, since 0..-1 is an empty range and all returns true. For example, types 6, 12, 6
        // give true, and a single item of any other type makes it false.
        val showAllData = (0..(adapter.itemCount - 1)).all { adapter.getItemViewType(it) in listOf(12, 6) }
        val emptyStateTextView = requireView().findViewById<TextView>(R.id.tv_empty_data_placeholder)
        emptyStateTextView.apply {
            setText(R.string.bookmarks_view_empty)
            setCompoundDrawables(
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_download_cloud_grey)?.apply {
                    // setCompoundDrawables draws a drawable only once its bounds are set, unlike
                    // the WithIntrinsicBounds variant. Here 120 is in pixels.
                    setBounds(0, 0, 120, 120)
                },
                null,
                null
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextSecondary))
            visibility = if (showAllData) View.VISIBLE else View.GONE
        }

        requireView().findViewById<View>(R.id.flPlaceholderContainer)?.apply {
            visibility = if (showAllData) View.VISIBLE else View.GONE
        }

        val isViewAll = ((adapter.source) as? NonSearchCollectionFragment)?.collection?.id == "all"

        // The section header appears only for the "all" collection, and only while it has items of
        // other view types.
        if (isViewAll) {
            bookmarksSection.visibility = if (showAllData) View.GONE else View.VISIBLE
        } else {
            bookmarksSection.visibility = View.GONE
        }

        recyclerView?.visibility = if (showAllData) View.GONE else View.VISIBLE

        // The collections menu is disabled only while the "all" collection is empty
        toolbarToc.isEnabled = !isViewAll || !showAllData
    }

    companion object {
        /** Whether a change to the given collection ids concerns the fragment's collection. */
        @JvmStatic
        fun isCollectionVisible(fragment: BookmarksFragment, collection: Collection?, collectionIds: Set<String>): Boolean =
            fragment.isCollectionAffected(collection, collectionIds)

        /**
         * These keys must match the ones onViewCreated reads. A null profile makes onViewCreated
         * skip the adapter and the click setup.
         */
        fun newInstance(
            hasBackNavigation: Boolean,
            profile: String?,
            collections: List<Collection>?,
            selectedCollection: Collection?
        ): BookmarksFragment =
            BookmarksFragment().apply {
                arguments = bundleOf(
                    "hasBackNavigation" to hasBackNavigation,
                    "profile" to profile,
                    "selected_collection" to selectedCollection,
                    "collections" to collections
                )
            }
    }
}
