/*
 * Abstract base fragment for the article flow screens: it inflates one shared layout, finds the
 * toolbar, search view, bottom bar and translation disclaimer, and lays the list out as a two-span
 * grid whose span sizes come from the adapter's flow items. Clicks and menu entries go to the
 * FlowInternalListener held by a view model that is scoped to the parent fragment. Each time
 * scrolling comes to rest, the visible article cards are measured into a ReadingDataMap and handed
 * to a ReadingMapHelper. That helper is created in onAttach, paused and resumed with the fragment,
 * and released in onDestroy. View fields are found in onViewCreated and must not be read before
 * it; onDestroyView removes the layout listener, detaches the adapter, clears subscriptions and
 * closes the PDF controller.
 */
package com.evsanor.dravino.android.flow.base

import adapters.HomeFeedDataProvider
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ServiceLocator
import app.pdf.IssuePdfController
import app.fragments.ArticleDetailsFragment
import feed.items.ArticleGroupItem as ArticleCardGroupView
import feed.items.ArticleItem as ArticleCardView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.search.SearchView
import com.evsanor.dravino.android.view.RecyclerViewEx
import app.nativeflow.FlowController
import app.homefeed.HomeFeedAdapter as FlowAdapter
import decorations.FlowItemDecoration
import dialogs.ReadingOptionsDialog
import events.NavigationEvent
import flowconfig.FlowPreferences
import flowconfig.FlowSettings
import flowconfig.TopNewsScrollListener
import flowmodel.FlowViewModel
import app.fragments.BaseController as BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.ArrayList
import listeners.FlowInternalListener
import app.reader.actions.TranslationHost as TranslationListener
import menu.MenuAction
import storage.StorageItem
import messaging.MessageBus
import app.issue.Article as ArticleBase
import navigation.SectionSelectedEvent
import popups.ActionWindow
import app.reader.actions.ReadingMode
import reading.ReadingView
import readingdata.ReadingDataMap
import readingdata.ReadingMapSource
import readingmap.ReadingMapHelper
import app.events.EventBus
import app.events.ToolbarItem
import sections.SectionUtils
import state.NavigationState
import timber.log.Timber
import languages.LanguageCatalog
import tts.TtsManager
import util.DeviceUtils

/**
 * Acts as a ReadingView through getReadingMode and as the translation host through
 * getTranslatedLanguageIso and setTranslationListener.
 */
abstract class FlowFragment : BaseFragment(), ReadingView, TranslationListener
{
    // Never assigned in this class.
    lateinit var flowController: FlowController
    // Never assigned in this class, yet the span lookup, the scroll tracking, openVisibleArticle
    // and the translation methods all index it through getFlowItem, so it must be set before the
    // list lays out.
    lateinit var adapter: FlowAdapter
    lateinit var bottomBar: View
        private set
    lateinit var homeIcon: ImageView
        private set
    // Built in onViewCreated with two spans; the positions it reports are used directly as adapter
    // positions.
    lateinit var layoutManager: GridLayoutManager
    lateinit var menuNav: ImageView
        private set
    lateinit var searchView: SearchView
        private set
    lateinit var spinner: TextView
        private set
    lateinit var toolbar: Toolbar
        private set
    lateinit var translationDisclaimer: View
        private set
    // Nullable, so callers reach it with ?. before onViewCreated finds it; onDestroyView detaches
    // its adapter but keeps the reference.
    @JvmField var recyclerView: RecyclerViewEx? = null
    private lateinit var titleCurrentPosition: TextView
    // Never assigned in this class; the layout-change listener checks isInitialized before
    // touching it.
    lateinit var mActionWindow: ActionWindow

    // Created in onAttach, so it exists for the whole attached life, including before any view is
    // created.
    private lateinit var mReadingMapHelper: ReadingMapHelper

    // previousPosition and first hold the first and last visible positions from the last idle
    // scroll that was processed (the field named first holds the last one). An idle event with the
    // same pair returns early, so one resting position is recorded only once.
    private var previousPosition = DEFAULT_INT
    private var first: Int = DEFAULT_INT

    // Scoped to the parent fragment, so every flow under the same parent shares settings, listener
    // and navigation state; requireParentFragment throws if this fragment is not nested.
    private val viewModel: FlowViewModel by viewModels({ requireParentFragment() })
    // Read once, when the fragment is constructed.
    private val appSettings = ServiceLocator.getInstance().getAppConfiguration()
    // Set to true by showBackButton; closing the search navigates back only while it is true.
    protected var showBackButton: Boolean = false

    /** The reading mode this screen shows; a screen names its own, or overrides getReadingMode(). */
    open val type: ReadingMode? = null

    override fun getReadingMode(): ReadingMode? = type

    // Reads the adapter's data provider, so it throws before the adapter is assigned.
    final override fun getTranslatedLanguageIso(): String? =
        adapter.dataProvider.translatedLanguageIso

    // Delegates to the shared view model, like internalListener and navigationState below.
    val flowSettings: FlowSettings
        get() = viewModel.settings

    val internalListener: FlowInternalListener
        get() = viewModel.internalListener

    // Builds a fresh list on each read. The listen entry is locked when the user may not listen,
    // and enabled when TTS is available or listening is allowed. For example, with TTS available
    // but listening not allowed, the entry is locked yet enabled. It is added only when
    // shouldShowListen passes; the font-size entry is always added. Both pass false, where the
    // bottom-bar buttons pass true.
    open val menuItems: ArrayList<MenuAction>
        get()
        {
            // Strings come from the service locator's context, not the fragment's.
            val resources = ServiceLocator.getInstance().context.resources
            val items = ArrayList<MenuAction>()
            val listen = MenuAction(0, R.drawable.ic_volume_up_black_24dp, resources.getString(R.string.btn_listen), null, { internalListener.onListen(false) })
            listen.locked = !ServiceLocator.getInstance().getUserSettings().isListenAllowed()
            listen.enabled = TtsManager.isAvailable() || ServiceLocator.getInstance().getUserSettings().isListenAllowed()
            if (shouldShowListen())
            {
                listen?.let { items.add(it) }
            }
            items.add(
                MenuAction(
                    0,
                    R.drawable.am_font,
                    resources.getString(R.string.btn_font_size),
                    null,
                    { internalListener.onFontSize(false) }
                )
            )
            return items
        }

    val navigationState: NavigationState
        get() = viewModel.navigationState

    /** The popup window of this flow's actions. */
    val actionWindow: ActionWindow
        get() = mActionWindow

    /** The actions window, as the dialog its action listeners dismiss. */
    val actionDialog: ActionWindow
        get() = mActionWindow

    /** Ends this flow: the host navigates back from it. */
    fun finishFlow()
    {
        internalListener.navigateBack()
    }

    /**
     * The options menu as action-window entries: the flow's menuItems, each running its action
     * when picked. Screens add their own entries to the list.
     */
    open fun buildMenuItems(): ArrayList<StorageItem> =
        menuItems.mapTo(ArrayList()) { action ->
            StorageItem(action.id, action.iconRes, action.title, action.subtitle) { action.run() }
        }

    // When the layout changes while the action window is open, it is dismissed and the options
    // dialog is shown in its place. The list refresh is posted so it runs after the current layout
    // pass rather than during it. A layout pass that keeps the size changes nothing (the refresh
    // lays the list out again, so refreshing on every pass would never end).
    private val layoutChangeListener = View.OnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
        if (r - l == oldR - oldL && b - t == oldB - oldT) return@OnLayoutChangeListener
        // Guarded by isInitialized, because a layout pass can arrive before the window is
        // assigned.
        if (::mActionWindow.isInitialized && mActionWindow.isShowing())
        {
            mActionWindow.dismiss()
            showOptionsDialog()
        }
        view?.post { recyclerView?.adapter?.notifyDataSetChanged() }
    }

    fun postNavigationEvent(type: NavigationEvent.Type, anchor: View? = null)
    {
        EventBus.instance.send(NavigationEvent(type, null))
    }

    /** Posts the reader toolbar action; anchor is the view it came from, when there is one. */
    fun performToolbarAction(action: ToolbarItem.ReaderToolbarButton, anchor: View?)
    {
        EventBus.instance.post(ToolbarItem(action, anchor))
    }

    /** The toolbar's leading (home/back) icon. */
    fun homeIconView(): ImageView = homeIcon

    /** Looks the toolbar and its spinner up in the view when onViewCreated has not done so yet. */
    fun ensureToolbar()
    {
        // Finds only the toolbar and spinner; once onViewCreated has run the check fails and
        // nothing is looked up again.
        if (!::toolbar.isInitialized)
        {
            toolbar = requireView().findViewById(R.id.toolbar)
            spinner = toolbar.findViewById(R.id.toolbar_spinner)
        }
    }

    /** The toolbar's menu button, as menuNav. */
    val toolbarMenuView: View
        get() = menuNav

    /** The toolbar, as a view. */
    val toolbarView: View
        get() = toolbar

    /** The toolbar's title spinner, as spinner. */
    val currentSpinner: TextView
        get() = spinner

    /**
     * The PDF pages of the issue this flow reads, for page previews and feed rows; null for flows
     * that read no issue. Closed with the view.
     */
    var pdfDocumentController: IssuePdfController? = null

    fun hideTitlePosition()
    {
        // titleCurrentPosition is found only in onViewCreated, so calling this earlier throws.
        titleCurrentPosition.visibility = View.GONE
    }

    // Needs both a way to speak (TTS available, or listening allowed) and the app's textToSpeech
    // switch. With TTS available but the switch off, the listen entry is left out.
    fun shouldShowListen() =
        (TtsManager.isAvailable() || ServiceLocator.getInstance().getUserSettings().isListenAllowed()) && appSettings.textToSpeech.enabled


    // Finds the first list item that is a single article card or an article group and opens it.
    fun openVisibleArticle()
    {
        // A position of -1 means nothing is visible, and the method then does nothing.
        var pos = layoutManager.findFirstVisibleItemPosition()
        if (pos != -1 && pos < adapter.itemCount)
        {
            var i = adapter.getFlowItem(pos).block
            // Walks forward from the first visible item and stops at the last adapter item. If no
            // article is found by the end, nothing opens.
            while (i !is ArticleCardView && i !is ArticleCardGroupView
                && pos < adapter.itemCount - 1)
            {
                i = adapter.getFlowItem(++pos).block
            }
            if (i is ArticleCardView)
            {
                internalListener.openArticle(i.article)
            }
            else if (i is ArticleCardGroupView && i.cards.isNotEmpty())
            {
                internalListener.openArticle(i.cards[0].article)
            }
        }
    }

    // Notes the first visible position, hands onComplete to adapter.onLoaded, refreshes the
    // adapter, then scrolls back to the noted position. Without a recyclerView nothing happens,
    // and onComplete is never handed over.
    fun restorePositionAfter(onComplete: Runnable)
    {
        val rv = recyclerView
        if (rv != null)
        {
            // GridLayoutManager is a LinearLayoutManager subclass, so the cast holds for the grid
            // set up in onViewCreated.
            val lm = rv.layoutManager as LinearLayoutManager?
            val pos = lm?.findFirstVisibleItemPosition()
            adapter.onLoaded = onComplete
            adapter.refresh(false)

            if (pos != null)
            {
                val sp = pos
                if (sp != RecyclerView.NO_POSITION)
                {
                    rv.layoutManager?.scrollToPosition(sp)
                }
                rv.layoutManager?.scrollToPosition(sp)
            }
        }
    }

    // Switches the data provider's language. In TopNews it also keeps the section the reader is
    // looking at, then refreshes while keeping the scroll position, and reports
    // onTranslationApplied.
    final override fun setTranslationListener(language: LanguageCatalog.Language)
    {
        adapter.dataProvider.setTranslationLanguage(language)

        if (readingMode === ReadingMode.TopNews)
        {
            // The scan starts one item above the first visible one. With first 5 and last 9 it
            // covers 4..9, and if items 4 and 7 carry sections A and B, B wins because the last
            // name found is kept. When the first visible item is 0, start is -1 and no section is
            // set.
            var start = layoutManager.findFirstVisibleItemPosition() - 1
            val end = layoutManager.findLastVisibleItemPosition()
            var v: String? = null

            if (start >= 0 && end != -1)
            {
                start = Math.max(0, start)
                for (i in start..end)
                {
                    val block = adapter.getFlowItem(i).block
                    if (block != null && block.getSectionName() != null)
                        v = block.getSectionName()
                }
                if (v != null)
                {
                    (adapter.dataProvider as HomeFeedDataProvider).pendingSection = v
                    (adapter.dataProvider as HomeFeedDataProvider).currentSection = v
                }
            }
        }
        restorePositionAfter(Runnable { internalListener.onTranslationApplied() })
    }

    // Turns the home icon into a back arrow with the given click listener. onViewCreated calls it
    // with handleBack, so every flow starts in back-button mode.
    open fun showBackButton(listener: View.OnClickListener?)
    {
        showBackButton = true
        homeIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        homeIcon.setOnClickListener(listener)
    }

    // Returns true, and so consumes back, only when the search query is non-empty; that query is
    // cleared. An empty query lets back pass to the caller.
    final override fun handleBack(): Boolean {
        return if (!TextUtils.isEmpty(searchView.getQuery())) {
            searchView.setQuery(null, false)
            true
        } else {
            false
        }
    }

    fun setSpinnerText(text: String?)
    {
        spinner.text = text
        // A null or empty text hides the spinner. INVISIBLE rather than GONE keeps its space in
        // the toolbar.
        spinner.visibility = if (TextUtils.isEmpty(text)) View.INVISIBLE else View.VISIBLE
    }

    // Dismisses the action window, which must be assigned by now, and shows a new
    // ReadingOptionsDialog on each call. The menu button and the layout-change listener both call
    // it.
    fun showOptionsDialog() {
        mActionWindow.dismiss()
        val dialog = ReadingOptionsDialog(requireContext())
        dialog.show()

    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Chooses the source name for the reading map. Every mode other than the three named,
        // SmartFlow and TextView included, reports as Articles.
        val code = when (readingMode)
        {
            ReadingMode.Bookmarks -> "Bookmarks"
            ReadingMode.TopNews -> "Topnews"
            ReadingMode.Search -> "Search"
            else -> "Articles"
        }
        // The helper is created on attach, paused and resumed with the fragment, and released in
        // onDestroy.
        mReadingMapHelper = ReadingMapHelper(ReadingMapSource(code, 1), ServiceLocator.getInstance().getReadingMapService())
        mReadingMapHelper.start()
    }

    // Final so the teardown order holds for every flow: listener removed, adapter detached,
    // subscriptions cleared, then the PDF controller closed and dropped so a new view starts
    // without one.
    final override fun onDestroyView()
    {
        super.onDestroyView()
        view?.removeOnLayoutChangeListener(layoutChangeListener)
        recyclerView?.adapter = null
        subscription.clear()
        pdfDocumentController?.close()
        pdfDocumentController = null
    }

    override fun onDestroy()
    {
        super.onDestroy()
        mReadingMapHelper.release()
    }

    // Final, and like onResume, pauses or resumes the reading-map helper with the fragment.
    final override fun onPause()
    {
        super.onPause()
        mReadingMapHelper.pause()
    }

    final override fun onResume()
    {
        super.onResume()
        mReadingMapHelper.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {

        super.onViewCreated(view, savedInstanceState)

        // These lookups must run before anything else in this method, because every later step
        // uses these views.
        toolbar = view.findViewById(R.id.toolbar)
        spinner = toolbar.findViewById(R.id.toolbar_spinner)
        titleCurrentPosition = toolbar.findViewById(R.id.title_current_position)
        recyclerView = view.findViewById(R.id.list)
        homeIcon = view.findViewById(R.id.homeIcon)
        menuNav = view.findViewById(R.id.menu)
        searchView = view.findViewById(R.id.ralraRoSearchView)
        translationDisclaimer = view.findViewById(R.id.translation_disclaimer)
        bottomBar = view.findViewById(R.id.bottom)

        // Removes the toolbar's content insets and padding so its children reach the edges.
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setPadding(0, 0, 0, 0)

        val searchTintParent = view.findViewById<View>(R.id.search_tint_parent) as ViewGroup
        // Tint overlay shown behind the search view
        val tintView = View(searchView.context)
        searchView.tintView = tintView
        tintView.visibility = View.GONE
        // In night mode the tint gets no background and stays transparent. A tap on it still
        // clears search focus.
        if (!DeviceUtils.isNightMode())
        {
            tintView.setBackgroundResource(R.color.search_tint_color)
        }
        tintView.setOnClickListener { searchView.clearFocus() }
        searchTintParent.addView(tintView)

        // The hint mentions interests only when the interests feature is enabled in the app
        // configuration.
        if(ServiceLocator.getInstance().getAppConfiguration().interests.enabled)
            searchView.setHint(view.resources.getString(R.string.publications_stories_interests))
        else
            searchView.setHint(view.resources.getString(R.string.publications_stories))

        searchView.setListener(object : SearchView.CloseListener()
        {
            override fun onSearchClosed()
            {
                // Closing the search leaves the flow only in back-button mode, which onViewCreated
                // turns on.
                if (showBackButton)
                {
                    internalListener.navigateBack()
                }
            }
        })

        // Only SmartFlow and TextView keep the bottom bar and its table-of-contents, listen and
        // font buttons; other modes hide it, which also skips the layout block further down.
        if (readingMode === ReadingMode.SmartFlow || readingMode === ReadingMode.TextView) {
            view.findViewById<View>(R.id.toolbar_toc).setOnClickListener { v -> internalListener.openTableOfContents() }
            view.findViewById<View>(R.id.iv_tools_listen).setOnClickListener { v -> internalListener.onListen(true) }
            view.findViewById<View>(R.id.iv_tools_font).setOnClickListener { v -> internalListener.onFontSize(true) }
        }
        else
            bottomBar.visibility = View.GONE

        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()
        {
            // In the two-span grid a span size of 2 is full width and 1 is half. Positions outside
            // the adapter get full width.
            override fun getSpanSize(i: Int): Int = if (i > -1 && i < adapter.itemCount)
            {
                adapter.getFlowItem(i).spanSize
            }
            else {
                2
            }
        }
        // The cached span indexes stay valid only while the span size at each position does not
        // change.
        spanSizeLookup.isSpanIndexCacheEnabled = true

        layoutManager = object : GridLayoutManager(view.context, 2)
        {
            // Predictive item animations are turned off for this grid.
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }

        layoutManager.spanSizeLookup = spanSizeLookup
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                // Work happens only when scrolling comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    try
                    {
                        val visibleArticles = ArrayList<ArticleBase>()
                        // The first completely visible item decides which article counts as
                        // scrolled to.
                        val scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        if (first != -1 && last != -1)
                        {
                            if (previousPosition == first && this@FlowFragment.first == last)
                            {
                                return
                            }
                            previousPosition = first
                            this@FlowFragment.first = last
                            val readingDataMap = ReadingDataMap()
                            // Height of the list itself; each card's visible part is measured
                            // against it.
                            val height = recyclerView.height
                            var scrollArticle: ArticleBase? = null
                            var scrollSection: String? = null
                            var i = first
                            while (i <= last)
                            {
                                val d = adapter.getFlowItem(i)
                                // The last section name among the visible items is kept for
                                // TopNews.
                                if (d?.block?.getSectionName() != null)
                                {
                                    scrollSection = d?.block?.getSectionName()
                                }
                                if (d?.block?.getSectionName() != null)
                                {
                                    scrollSection = d?.block?.getSectionName()
                                }

                                // Only single article cards are measured; group cards add nothing
                                // to the reading data.
                                if (d?.block is ArticleCardView)
                                {
                                    val view = layoutManager.findViewByPosition(i)
                                    if (view != null)
                                    {
                                        // The visible share is the card's shown pixels over the
                                        // list height. With a list height of 1000, a 400-high card
                                        // gives 0.4; the same card at top -100 gives 300/1000 =
                                        // 0.3; at top 800 its bottom is 1200, so it gives
                                        // (1000-800)/1000 = 0.2.
                                        var percent = 1.0f * view.height / height
                                        if (view.top < 0)
                                        {
                                            percent = 1.0f * (view.height + view.top) / height
                                        }
                                        else if (view.height + view.top > height)
                                        {
                                            percent = 1.0f * (height - view.top) / height
                                        }
                                        val article = (d?.block as ArticleCardView).article
                                        visibleArticles.add(article)
                                        if (scrollPosition == i)
                                        {
                                            scrollArticle = article
                                        }
                                        // Share of the article text shown in the card description
                                        var logicalPercent = 0.0f
                                        val description = view.findViewById<TextView>(R.id.description)
                                        if (description != null)
                                        {
                                            val layout = description.layout
                                            if (layout != null)
                                            {
                                                // Number of characters the description's last
                                                // laid-out line ends at, which is how much text the
                                                // card shows.
                                                val shownLength = layout.getLineEnd(layout.lineCount - 1) * 1.0f
                                                // The text length is counted once from the text
                                                // blocks and stored on the article for later passes.
                                                // A read failure is logged and leaves whatever was
                                                // counted so far.
                                                if (article.textLength == 0.0f)
                                                {
                                                    try
                                                    {
                                                        for (text in article.getTextBlocks())
                                                        {
                                                            article.textLength += text.length
                                                        }
                                                    }
                                                    catch (e: IOException)
                                                    {
                                                        Timber.e(e)
                                                    }
                                                }
                                                // For example, 120 shown characters of 600 gives
                                                // 0.2. A length still at 0 gives Infinity, which the
                                                // min below caps at 1, or NaN when nothing is shown
                                                // either.
                                                logicalPercent = shownLength / article.textLength
                                            }
                                        }
                                        readingDataMap.addArticle(article.getId(), Math.min(1.0f, logicalPercent), percent, false, article.collectionId, article.issueDate, article.pageNumber)
                                        // Each measured card is added to recent articles on every
                                        // processed idle scroll.
                                        ServiceLocator.getInstance().getRecentArticles().add(article)
                                    }
                                }
                                i += 1
                            }
                            // The pass's data is added, then the helper is started on each idle
                            // scroll.
                            mReadingMapHelper.add(readingDataMap)
                            mReadingMapHelper.start()

                            if (scrollArticle == null && !visibleArticles.isEmpty())
                            {
                                // Falls back to the middle visible article: 5 articles give index
                                // 2, 4 give index 2, and 1 gives index 0.
                                scrollArticle = visibleArticles[(visibleArticles.size / 2f).toInt()]
                            }
                            // In SmartFlow the router records this flow's article only when this
                            // flow is on top. If article details are on top, they are moved to
                            // that article.
                            if (readingMode === ReadingMode.SmartFlow && scrollArticle != null)
                            {
                                // A router fragment of any other type fails this cast, and the
                                // failure lands in the catch below.
                                val flowRouter = this@FlowFragment.routerFragment as FlowRouterFragment
                                val topFragment = flowRouter.getTopBaseFragment()
                                if (topFragment === this@FlowFragment)
                                {
                                    flowRouter.getReadingState().lastViewedArticle = scrollArticle
                                }
                                if (topFragment is ArticleDetailsFragment)
                                {
                                    topFragment.showArticle(scrollArticle, true)
                                }
                            }
                            // In TopNews the last visible section name is parsed and posted so
                            // section navigation follows the scroll.
                            if (readingMode === ReadingMode.TopNews && scrollSection != null)
                            {

                                val section = SectionUtils.parseSection(scrollSection)
                                MessageBus.post(SectionSelectedEvent(section))
                            }
                        }
                    }
                    catch (ex: Exception)
                    {
                        // Any failure while measuring is logged and does not stop the list.
                        Timber.e(ex)
                    }
                }
            }
        })

        if (readingMode === ReadingMode.TopNews)
        {
            // Only TopNews adds this extra scroll listener.
            recyclerView?.addOnScrollListener(TopNewsScrollListener())
        }

        recyclerView?.addItemDecoration(FlowItemDecoration())

        menuNav.setOnClickListener { v -> showOptionsDialog() }

        // Swallows clicks so they do not reach the views below
        val consumeClick = View.OnClickListener { }
        view.findViewById<View>(R.id.root).setOnClickListener(consumeClick)
        view.findViewById<View>(R.id.tv_empty_data_placeholder).setOnClickListener(consumeClick)

        // Every flow starts with a back arrow whose click clears a non-empty search query; the
        // result is ignored.
        showBackButton { v -> handleBack() }

        // Runs only when the bottom bar was kept above. The listener removes itself on its first
        // call, so the tags are set once, after the bar is measured.
        if (bottomBar.visibility == View.VISIBLE) {
            bottomBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bottomBar.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    // Pixel values: at density 2 with a bar 112 px high, the bar gets 8 and the
                    // disclaimer gets -(112 - 8) = -104.
                    bottomBar.setTag(-1577058304, (4f * DeviceUtils.density).toInt())
                    translationDisclaimer.setTag(-1593835520, -(bottomBar.height - (4f * DeviceUtils.density).toInt()))
                }
            })
        }

        var textView = translationDisclaimer.findViewById<TextView>(R.id.tv_show_original)
        textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        textView.setOnClickListener { _ ->
            internalListener.showOriginal()
        }

        translationDisclaimer.findViewById<View>(R.id.iv_translated_info).setOnClickListener { _ ->
            internalListener.showTranslationInfo(view)
        }
        // The focus request and keyboard are posted so they run after the current click has been
        // handled. The keyboard is skipped when the fragment has no context.
        view.findViewById<View>(R.id.search).setOnClickListener { _ ->
            view.post {
                searchView.requestFocus()
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(searchView, 0)
            }
        }
        // Added last and removed in onDestroyView, so the listener lives only as long as this
        // view.
        view.addOnLayoutChangeListener(layoutChangeListener)

        // A preferences change redraws every item. It is observed on the main thread because
        // notifying the adapter touches views, and onDestroyView clears the subscription.
        subscription.add(EventBus.instance
            .listen(FlowPreferences.ChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recyclerView?.adapter?.notifyDataSetChanged()
            })

        searchView.run {
            setResetTextOnBack(true)
            // Each submit returns true and does nothing else with the query.
            setOnQueryTextListener(object : SearchView.QueryTextListener() {
                override fun onQuerySubmit(query: String): Boolean {
                    return true
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // One layout for every flow. attachToRoot is false because the fragment manager adds the
        // view to the container.
        return inflater.inflate(R.layout.article_flow_default_fragment, container, false)
    }

    companion object {
        /**
         * Starting value of the position trackers previousPosition and first.
         */
        const val DEFAULT_INT = 0

        /** performToolbarAction for Java callers: bit 2 of mask leaves the anchor out. */
        @JvmStatic
        fun `performToolbarAction$default`(fragment: FlowFragment, action: ToolbarItem.ReaderToolbarButton, anchor: View?, mask: Int, marker: Any?)
        {
            // Any other bit of mask, and marker, have no effect.
            fragment.performToolbarAction(action, if (mask and 2 != 0) null else anchor)
        }
    }
}
