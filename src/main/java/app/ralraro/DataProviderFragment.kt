/*
 * Shows a similar-stories feed for one article inside a flow screen with a collapsing toolbar.
 * onAttach builds a FeedViewModel scoped to this fragment and gives it the article. onViewCreated
 * then collects the view model's updates while the view is resumed, turning each state holder into
 * a new title label and HomeFeedAdapter. It also sends the view model's SimilarStoriesFeed to its
 * events channel, configures the toolbar views and registers a one-shot layout listener that
 * measures the title position.
 */
package app.ralraro

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import app.issue.Article
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.flow.base.FlowFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.di2.AppComponent
import app.di2.AppComponentImpl
import androidx.lifecycle.viewModelScope
import app.homefeed2.SimilarStoriesFeed
import app.homefeed.HomeFeedAdapter
import app.reader.actions.ReadingMode

class DataProviderFragment : FlowFragment() {

    lateinit var ivToolbarIcon: ImageView
    lateinit var ivToolbarSearch: ImageView
    lateinit var tvToolbarTitle: TextView
    lateinit var llHolder: LinearLayout
    lateinit var tvToolbarSubtitle: TextView
    lateinit var vCategoryHeaderHolder: View
    lateinit var followButton: Button
    lateinit var appBarLayout: AppBarLayout
    lateinit var lCollapsingToolbar: CollapsingToolbarLayout
    lateinit var vToolbarExtender: View
    lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var viewModel: FeedViewModel
    @JvmField
    var article: Article? = null
    /**
     * Passed to every adapter built below and returned by getReadingMode; defaults to Similar.
     */
    var section: ReadingMode = ReadingMode.Similar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelProvider = (AppComponent.ComponentHolder.INSTANCE.get() as AppComponentImpl).serviceRegistryProvider.get()
        // Scoped to this fragment's own store, so the view model and its cached feed outlive view
        // recreation but not the fragment itself.
        viewModel = ViewModelProvider(viewModelStore, viewModelProvider)[FeedViewModel::class.java]
        viewModel.currentArticle = article
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val f1 = viewModel.updates
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // The block runs only once the view is resumed, which is after onViewCreated has
            // assigned tvToolbarTitle below, so the lateinit read inside the collector happens
            // after assignment.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                f1.collect { item ->
                    if (item is StateHolder.StateHolderImpl) {
                        val feed = item.state
                        tvToolbarTitle.text = feed.getSimilarCountLabel()
                        // Each state holder replaces the adapter instead of updating it; if
                        // recyclerView is null, the adapter is kept but not shown.
                        adapter = HomeFeedAdapter(feed, internalListener, navigationState, flowSettings, section, null)
                        recyclerView?.adapter = adapter
                    }
                }
            }
        }
        val vm = viewModel
        // The feed is built once per view model, so a recreated view reuses the same feed for the
        // same article.
        if (vm.screenState == null) {
            vm.screenState = SimilarStoriesFeed(vm.currentArticle)
        }
        val dataProvider = vm.screenState!!
        val holder =
                StateHolder.StateHolderImpl(dataProvider)
        // Sent on the view model's scope, so the send is not cancelled when the view is destroyed.
        vm.viewModelScope.launch { vm.events.send(holder) }

        ivToolbarIcon = view.findViewById(R.id.iv_icon)
        ivToolbarSearch = view.findViewById(R.id.search)
        tvToolbarTitle = view.findViewById(R.id.tv_title)
        llHolder = view.findViewById(R.id.title_holder)
        tvToolbarSubtitle = view.findViewById(R.id.tv_subtitle)
        vCategoryHeaderHolder = view.findViewById(R.id.category_header_holder)
        followButton = view.findViewById(R.id.follow_button)
        appBarLayout = view.findViewById(R.id.article_flow_appbar)
        lCollapsingToolbar = view.findViewById(R.id.article_flow_collapsing_toolbar_layout)
        vToolbarExtender = view.findViewById(R.id.toolbar_extender)

        ivToolbarSearch.visibility = if (vm.navigationController.isSearchHidden(view.context, routerFragment)) View.GONE else View.VISIBLE
        vToolbarExtender.visibility = View.GONE
        searchView.visibility = View.GONE
        menuNav.visibility = View.VISIBLE
        vCategoryHeaderHolder.visibility = View.VISIBLE
        ivToolbarIcon.visibility = View.GONE
        tvToolbarSubtitle.visibility = View.GONE
        setSpinnerText(null)
        val layoutParams = lCollapsingToolbar.layoutParams
        (layoutParams as AppBarLayout.LayoutParams).scrollFlags = 19
        lCollapsingToolbar.setContentScrim(null)
        lCollapsingToolbar.setStatusBarScrim(null)
        // Positions are only known after layout, so the title offset is measured in
        // TitleLayoutListener instead of here.
        llHolder.viewTreeObserver.addOnGlobalLayoutListener(TitleLayoutListener(this, view))
        hideTitlePosition()
    }

    /** The icon at the toolbar's leading edge, which the collapsing title lines up against. */
    fun getToolbarLeftIcon(): View = homeIcon

    override fun getReadingMode(): ReadingMode {
        return section
    }

    companion object {
        val TOOLBAR_MODE = 0
    }
}
