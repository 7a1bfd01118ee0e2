/*
 * Shows the feed of one category section inside a flow fragment, with a collapsing toolbar header
 * that carries the section's icon, title and country. The section, service and category name come
 * from the fragment arguments. The CategoryFeed that backs the list is kept in an activity-scoped
 * MapStateHolder under the section id, so it is reused while that state holder lives. onAttach
 * must set the factory before anything touches viewModel or interest. onViewCreated then binds the
 * toolbar views, sets up the adapter over that feed, and saves the page of the first visible item
 * as the list scrolls.
 */
package app.category

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import app.di.appContainer
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.homefeed.HomeFeedAdapter
import app.homefeed2.CategoryFeed
import app.state.MapStateHolder
import app.state3.AppState
import app.reader.actions.ReadingMode
import app.feed.SectionHeaderViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.flow.base.FlowFragment
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection
import storage.StorageItem

class CategoryFragment : FlowFragment() {
    /**
     * Assigned in onAttach from the app component; the activityViewModels factory lambda reads it
     * on first access, so it must be set before then.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var toolbarIcon: ImageView
    lateinit var toolbarSearch: ImageView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarSubtitle: TextView
    lateinit var holder: LinearLayout
    lateinit var categoryHeaderHolder: View

    @JvmField var showFollow = false

    /**
     * Null when the argument is missing or is not a Service; being lazy, the arguments are read
     * only once.
     */
    val service: Service? by lazy {
        when (val value = args.getParcelable<Parcelable>(ARG_SERVICE)) {
            is Service -> value
            else -> null
        }
    }
    /**
     * Falls back to a HomeFeedSection with the id "default" when the argument is missing or has
     * another type.
     */
    val section: HomeFeedSection by lazy {
        when (val value = args.getParcelable<Parcelable>(ARG_SECTION)) {
            is HomeFeedSection -> value
            else -> null
        } ?: HomeFeedSection("default")
    }

    override val type = ReadingMode.Category

    private val categoryName: String by lazy {
        // Empty when no category name was passed.
        args.getString(ARG_CATEGORY, "")
    }
    /**
     * Scoped to the activity, so values stored by section id outlive this fragment and are shared
     * with other fragments of the same activity.
     */
    val viewModel by activityViewModels<MapStateHolder> { viewModelProvider }

    /**
     * Reuses the CategoryFeed already stored under the section id, resetting its offset to 0 and
     * clearing dirty. When no such feed exists, or another type is stored there, it builds a new
     * one and stores it under that id so later access finds it.
     */
    val interest by lazy {
        val feed = viewModel.valuesByName[section.id]
        when (feed) {
            is CategoryFeed -> feed.apply {
                offset = 0
                dirty = false
            }
            else -> CategoryFeed(service, section, categoryName).apply {
                section = this@CategoryFragment.section
                viewModel.valuesByName[section.id] = this
            }
        }
    }

    companion object {
        private const val ARG_SERVICE = "arg_service"
        private const val ARG_SECTION = "arg_section"
        private const val ARG_CATEGORY = "arg_category"

        private const val ZERO = 0

        /** The class's static start value, read by its listeners when they are set up. */
        const val CLASS_INIT = 0

        /** The same start value under the name the shared consumer adapters read. */
        @JvmField
        val classInit = 0
    }

    /**
     * The follow entry is added only when showFollow is set, the feed is an interest and it has an
     * interestId; otherwise the parent's items come back unchanged.
     */
    override fun buildMenuItems(): ArrayList<StorageItem> {
        val menuItems = super.buildMenuItems()
        if (showFollow && interest.isInterest() && interest.interestId != null) {
            menuItems.add(StorageItem(ZERO, R.drawable.ic_follow_boxed, resources.getString(R.string.follow), null, InterestSelectionListener(AppState.instance, this)))
        }
        return menuItems
    }

    /**
     * Marks the back button as shown and swaps the home icon to a back arrow; the last click
     * listener set wraps the given listener in a ClickDispatcher.
     */
    override fun showBackButton(listener: View.OnClickListener?) {
        super.showBackButton = true
        homeIconView().setImageResource(R.drawable.ic_arrow_back_black_24dp)
        homeIconView().setOnClickListener(listener)
        homeIconView().setOnClickListener(ClickDispatcher(listener, this, 0))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This has to run before viewModel is first read, since the view-model factory comes from
        // this field.
        viewModelProvider = (AppComponent.ComponentHolder.INSTANCE.get() as AppComponentImpl).serviceRegistryProvider.get()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        hideTitlePosition()

        toolbarIcon = view.findViewById(R.id.iv_icon)
        toolbarSearch = view.findViewById(R.id.search)
        toolbarTitle = view.findViewById(R.id.tv_title)
        holder = view.findViewById(R.id.title_holder)
        toolbarSubtitle = view.findViewById(R.id.tv_subtitle)
        categoryHeaderHolder = view.findViewById(R.id.category_header_holder)

        val navigationController = appContainer().navigationController
        // The search icon's visibility only changes when a router fragment exists; otherwise it
        // keeps its inflated state.
        routerFragment?.let {
            if (navigationController.shouldHideSearch(
                    view.context,
                    it
                )
            ) {
                toolbarSearch.visibility = View.GONE
            } else {
                toolbarSearch.visibility = View.VISIBLE
            }
        }
        searchView.visibility = View.GONE
        val bar = view.findViewById<AppBarLayout>(R.id.article_flow_appbar)
        val toolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.article_flow_collapsing_toolbar_layout)
        val params = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
        val loadButton = view.findViewById<Button>(R.id.follow_button)
        val empty = view.findViewById<View>(R.id.toolbar_extender)
        empty.visibility = View.GONE

        if (interest.isInterest()) {
            loadButton.visibility = View.VISIBLE
            loadButton.visibility = View.GONE
            val appState = AppState.instance
            // The follow text and click listener are applied only once AppState reports ready.
            // Emissions are observed on the main thread because the handler touches views.
            subscription.add(appState.ready.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { isReady ->
                if (isReady) {
                    loadButton.setText(view.resources.getString(R.string.follow))
                    loadButton.setOnClickListener(InterestClickListener(appState, this))
                }
            })
        }
        setSpinnerText(null)

        // The app bar scrolls away with the content, stops at its collapsed height and snaps to
        // fully open or collapsed.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        menuNav.visibility = View.VISIBLE
        categoryHeaderHolder.visibility = View.VISIBLE
        // View positions are only known after layout, so the icon-to-title gap is measured on the
        // first global layout. The listener then removes itself, so only one offset listener is
        // added to the app bar.
        holder.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The pivot sits at the left edge and vertical middle, so any scaling of the title
                // block stays anchored there.
                holder.pivotX = 0f
                holder.pivotY = holder.height / 2f
                val holderRect = ViewUtils.getViewRect(holder, view.context as Activity)
                val iconRect = ViewUtils.getViewRect(homeIconView(), view.context as Activity)
                // Horizontal distance between the back icon and the title block
                val diff = holderRect.left - iconRect.right
                val appbarLayout = bar
                val finalDiff = diff
                val offsetChangedListener = OffsetChangedListener(appbarLayout, finalDiff, this@CategoryFragment, loadButton)
                bar.addOnOffsetChangedListener(offsetChangedListener)
                holder.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        bar.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorNavigationBar))

        val sectionIcon = SectionHeaderViewHolder.categoryStyles.getCategoryIcon(section.type, section.styleName)
        // The icon is hidden for interest feeds or when the section style has no icon; otherwise
        // it is tinted with the category color.
        if (sectionIcon == null || interest.isInterest()) {
            toolbarIcon.visibility = View.GONE
        } else {
            toolbarIcon.setImageResource(sectionIcon)
            toolbarIcon.visibility = View.VISIBLE
            val drawable = toolbarIcon.drawable
            DrawableCompat.setTint(drawable, SectionHeaderViewHolder.categoryStyles.getCategoryColor(section.styleName, view.context))
        }
        toolbarTitle.text = section.title
        if (interest.displayCountry != null) {
            toolbarSubtitle.visibility = View.VISIBLE
            toolbarSubtitle.text = interest.displayCountry
        } else {
            toolbarSubtitle.visibility = View.GONE
        }

        // Clearing both scrims stops the collapsing layout from painting an overlay, so the app
        // bar keeps the background color set above.
        toolbarLayout.contentScrim = null
        toolbarLayout.statusBarScrim = null

        adapter = HomeFeedAdapter(interest, internalListener, navigationState, flowSettings, type, UpdateRunnable(this, 0))
        recyclerView?.adapter = adapter

        // Null when the list has no LinearLayoutManager; position 0 is then used.
        val manager = recyclerView?.layoutManager as LinearLayoutManager?
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
                // Remember the current item of this section while scrolling
                val pos = if (manager != null) manager.findFirstVisibleItemPosition() else ZERO
                // NO_POSITION is returned when no item is visible, and then nothing is saved.
                // Otherwise the page at that item is stored under the section id, so the state
                // holder keeps the most recent page.
                if (pos != RecyclerView.NO_POSITION) {
                    val page = adapter.getPageAt(pos)
                    if (page != null) {
                        viewModel.listsByName[section.id] = page
                    }
                }
            }
        })
    }
}
