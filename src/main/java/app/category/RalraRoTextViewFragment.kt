/*
 * Shows a downloaded issue's articles as a scrolling text list inside a flow fragment. The top
 * toolbar shows the masthead or title and a date/page label, and the bottom toolbar holds listen,
 * favorite, translation, settings and info buttons. onViewCreated finds the views, creates the PDF
 * controller and builds a HomeFeedAdapter over the lazily built IssueFeed. The adapter's load
 * callback runs onArticlesLoaded, which toggles the empty placeholder, jumps to the issue's saved
 * page on a first load and consumes one pending reload. Scroll-state changes map the first visible
 * row to an article to move the page preview and the position label, while translation state flows
 * through updateBottomState and updateLoadingState into the badge and a click-blocking overlay.
 */
package app.category

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.actions.ArticleActionsBuilder
import app.di.AppContainer
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.flow.base.FlowFragment
import com.evsanor.dravino.android.reading.nativeflow.TranslationBadgeView
import feed.items.ArticleItem as ArticleCardView
import feed.items.ArticleGroupItem as CompositeArticlesBlock
import feed.items.TitledItem
import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview
import config.ReaderConfig
import config.TranslationConfig
import app.issue.Article
import app.issue.IssueLayout
import app.issue.Page
import app.access.Resource
import device.DeviceUtils
import dialogs.InfoDialogBuilder
import app.homefeed2.IssueFeed
import app.homefeed.HomeFeedAdapter
import hubitems.ArticleHubItem
import hubitems.ArticleGroupHubItem as CompositeHubItem
import app.issue2.Issue
import languages.LanguageCatalog as LanguageProvider
import app.reader.actions.ReadingMode
import routing.RouterHelper
import theme.ThemeUtils
import app.toc.TocPopup
import app.translation.TranslationPopup
import app.translation.ViewType
import app.ui.util.InsetsMargins as InsetsUtils
import app.feed.BlockViewHolderFactory
import app.pdf.IssuePdfController
import app.analytics3.AnalyticsTracker
import androidx.appcompat.view.ContextThemeWrapper
import java.util.Locale

class RalraRoTextViewFragment : FlowFragment() {

    /**
     * Passed to the adapter, the info dialog and getReadingMode; the adapter takes its value once
     * in onViewCreated, so later changes do not reach it.
     */
    var textViewType = ReadingMode.TextView

    lateinit var bottomToolbar: FrameLayout

    lateinit var logoImageView: ImageView
    lateinit var toolbarTextView: TextView
    lateinit var toolbarCurrentPosition: TextView
    lateinit var categoryHeaderHolder: View

    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    lateinit var tocButton: ImageView

    private val adsController by lazy {
        ArticleActionsBuilder(RouterHelper.getRouter(context))
            .apply {
                listener = ArticleActionListener(this@RalraRoTextViewFragment)
            }
            .createActions()
    }

    /**
     * Built on first access from the "my_library_item_id" argument. The service is resolved only
     * when the store item exists. A missing layout is loaded here so that updateCurrentPosition
     * can show page numbers. If the store has no item for the id, the issue!! throws on first
     * access, so the argument must name an existing item.
     */
    val articleSource: IssueFeed by lazy {
        val itemId = args.getLong("my_library_item_id")
        val issue = AppContainer.getExistingInstance().storeService.getItemById(itemId)
        val service = if (issue != null) AppContainer.getExistingInstance().serviceManager.getService(issue.serviceName) else null
        if (issue?.layout == null && issue != null) {
            issue.layout = IssueLayout.load(issue)
        }
        IssueFeed(service, issue!!)
    }

    /**
     * The first access looks up the view and fixes the badge in auto-translation mode; like the
     * other lazy view properties it needs the view to exist.
     */
    val translationBadge by lazy {
        requireView().findViewById<TranslationBadgeView>(R.id.translation_badge_view).apply {
            setMode(TranslationBadgeView.Mode.AUTO_TRANSLATION)
        }
    }

    /**
     * The icon reflects the catalog's favorite flag at first access. The click retries the lookup
     * if the publication was missing then and keeps any found result. A tap does nothing while the
     * issue is not in the catalog; otherwise it flips the flag and swaps the icon to match.
     */
    val favoriteButton: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.tools_favorite).apply {
            var publication = findCatalogItem()
            setImageResource(if (publication?.isFavorite == true) R.drawable.ic_favorite_white else R.drawable.ic_favorite_empty)
            setOnClickListener {
                publication = publication ?: findCatalogItem()
                val item = publication ?: return@setOnClickListener
                item.isFavorite = !item.isFavorite
                setImageResource(if (item.isFavorite) R.drawable.ic_favorite_white else R.drawable.ic_favorite_empty)
            }
        }
    }

    /**
     * Its visibility is set only by updateLoadingState, which shows it just for the Loading state.
     */
    val loadingBlockingView: View by lazy {
        requireView().findViewById<View>(R.id.flLoading)
            .apply {
                // swallows clicks while the loading overlay is shown
                setOnClickListener { }
            }
    }

    /**
     * The first access, in onViewCreated, installs the click handler that starts listening to the
     * issue.
     */
    private val listenButton by lazy {
        requireView().findViewById<View>(R.id.iv_tools_listen).apply {
            setOnClickListener { articleSource.startListening(requireContext()) }
        }
    }

    /**
     * Reads pdfDocumentController, which onViewCreated assigns first, so the first access must
     * come after that assignment.
     */
    private val pagePreview by lazy {
        requireView().findViewById<AnimatedPagePreview>(R.id.page_preview)
            .apply {
                setPdfDocumentController(this@RalraRoTextViewFragment.pdfDocumentController)
                setOnClickListener { }
            }
    }

    /**
     * shift is the change in the first visible position. For example, moving from row 3 to row 5
     * gives 2, which animates; 0 binds with neither flag set, as on first load or a TOC jump; a
     * backward move such as -3 gives animate false with the last flag true. An article without
     * issueInfo leaves the preview as it is.
     */
    fun showPagePreview(shift: Int, article: Article) {
        val issueInfo = article.issueInfo ?: return

        val animate = shift > 0
        val instant = shift == 0

        pagePreview.bind(
            article,
            issueInfo.getPagePreview(AppContainer.getExistingInstance().serviceManager.getService(article.issueInfo?.issue?.serviceName), article.page.number),
            animate,
            !instant
        )
    }

    /** Java entry to updateLoadingState, for callbacks outside this class (DeferredRunnable). */
    fun applyLoadingState(dataResource: Resource<Boolean>, language: LanguageProvider.Language?) {
        updateLoadingState(dataResource, language)
    }

    /**
     * The badge gets a click handler only for a Success state with a language and with badge
     * clicks enabled in config; any other state clears it so that no earlier language stays
     * attached.
     */
    private fun updateLoadingState(dataResource: Resource<Boolean>, language: LanguageProvider.Language?) {
        loadingBlockingView.visibility = if (dataResource is Resource.Loading) View.VISIBLE else View.GONE
        translationBadge.setState(dataResource)
        if (TranslationConfig.badgeClickEnabled && (dataResource is Resource.Success) && language != null) {
            translationBadge.setOnClickListener {
                showTranslationDialog(language)
            }
        } else {
            translationBadge.setOnClickListener(null) // always reset listener
        }
    }

    /**
     * Positions outside the list return null. A composite block yields its first article. A titled
     * header row defers to the next row, so with a header at 4 and an article at 5, position 4
     * returns that article; a run of headers recurses until an article or the end of the list,
     * where the bounds check returns null.
     */
    fun getArticleAtPosition(position: Int): Article? {
        if (adapter.data.size <= position || position < 0) return null

        val item = adapter.data[position]

        if (item is ArticleHubItem) {
            return (item.block as ArticleCardView).article
        }
        if (item is CompositeHubItem) {
            return (item.block as CompositeArticlesBlock).articles.first().article
        }
        if (item?.block is TitledItem) {
            return getArticleAtPosition(position + 1)
        }
        if (item?.block is ArticleCardView) {
            return (item.block as ArticleCardView).article
        }

        return null
    }

    /** The issue's table of contents; a pick moves the text view to the chosen page. */
    fun createTocPopup(context: Context): TocPopup =
        TocPopup(context, articleSource.issue, PageSelectionListener(articleSource.issue, this))

    /**
     * Recomputes the badge because the placeholder-only state decides whether a translation badge
     * is offered.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomState(hasOnlyPlaceholders())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before anything else because both the adapter and the lazy pagePreview take
        // this controller.
        pdfDocumentController = IssuePdfController(articleSource.issue)

        bottomToolbar = view.findViewById(R.id.bottom)
        logoImageView = view.findViewById(R.id.toolbar_spinner_masthead)
        toolbarTextView = view.findViewById(R.id.toolbar_spinner)
        toolbarCurrentPosition = view.findViewById(R.id.title_current_position)
        categoryHeaderHolder = view.findViewById(R.id.category_header_holder)
        collapsingToolbarLayout = view.findViewById(R.id.article_flow_collapsing_toolbar_layout)
        tocButton = view.findViewById<ImageView>(R.id.toolbar_toc).apply {
            setOnClickListener {
                createTocPopup(it.context).show(it)
            }
        }

        ensureToolbar()
        // The generic toolbar and spinner are hidden in favor of the category header and the TOC
        // button.
        toolbarView.visibility = View.GONE
        categoryHeaderHolder.visibility = View.VISIBLE
        tocButton.visibility = View.VISIBLE
        currentSpinner.visibility = View.GONE

        // Touching listenButton here also installs its click handler through the lazy initializer.
        listenButton.run {
            visibility = if (shouldShowListen()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        favoriteButton.run {
            val sessionData = AppContainer.getExistingInstance()
            // Favorites are shown only when the config enables them and no services are
            // registered.
            visibility = if (ReaderConfig.favoritesEnabled && sessionData.serviceManager.services.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        view.findViewById<View>(R.id.root).apply {
            InsetsUtils.applyInsets(this)
        }

        view.findViewById<View>(R.id.toolbar_extender)
            .apply {
                visibility = View.GONE
            }

        // Prefers the dark masthead in dark mode, then the regular masthead, then the issue title
        // as text. In dark mode with only the regular file present, the regular masthead is shown.
        val imagePath = if (ThemeUtils.isDarkMode(view.context) && articleSource.issue.darkMastheadFile.exists()) {
            articleSource.issue.darkMastheadFile.absolutePath
        } else if (articleSource.issue.mastheadFile.exists()) {
            articleSource.issue.mastheadFile.absolutePath
        } else {
            null
        }
        if (imagePath != null) {
            logoImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath))
            logoImageView.visibility = View.VISIBLE
            toolbarTextView.visibility = View.GONE
        } else {
            logoImageView.visibility = View.GONE

            toolbarTextView.text = articleSource.issue.title
            toolbarTextView.visibility = View.VISIBLE
        }

        val infoButton = bottomToolbar.findViewById<View>(R.id.tools_more)
        val settingsButton = bottomToolbar.findViewById<View>(R.id.iv_tools_font)
        val autoTranslateButton = bottomToolbar.findViewById<View>(R.id.tools_translate)

        // True only when the issue allows translation and auto-translation is switched on for the
        // text view; a missing map entry counts as off because of the == true comparison.
        val isManuallyTranslated = !articleSource.issue.isTranslationDisabled &&
            (AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository.enabledByType[ViewType.TEXT_VIEW] == true)

        // Info and settings swap places: on a non-compact device with more tools enabled, info is
        // shown and settings hidden; otherwise settings is shown and info hidden. The safe calls
        // cover layouts that lack these ids.
        infoButton?.visibility = if (!DeviceUtils.isCompactMode() && ReaderConfig.moreToolsEnabled) View.VISIBLE else View.GONE
        settingsButton?.visibility = if (!DeviceUtils.isCompactMode() && ReaderConfig.moreToolsEnabled) View.GONE else View.VISIBLE
        autoTranslateButton?.visibility = if (isManuallyTranslated || ReaderConfig.moreToolsEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        settingsButton?.setOnClickListener {
            TranslationPopup.showSettingsMenuPopup(it.context, it, ReadingMode.TextView, SettingsListener(this))
        }
        autoTranslateButton?.setOnClickListener {
            showTranslationDialog(null)
        }
        infoButton?.setOnClickListener { showInfoDialog() }

        // Both scrims are removed, so the collapsing toolbar draws no overlay when collapsed.
        collapsingToolbarLayout.contentScrim = null
        collapsingToolbarLayout.statusBarScrim = null

        // The load callback passes true so that the first load scrolls to the issue's saved page.
        adapter = HomeFeedAdapter(
            articleSource,
            BlockViewHolderFactory(),
            internalListener,
            pdfDocumentController,
            flowSettings,
            textViewType,
            true,
            { onArticlesLoaded(true) },
            HomeFeedAdapter.MultiSelectionCallProvider {} ,
            null
        )

        recyclerView?.run {
            adapter = this@RalraRoTextViewFragment.adapter
            // Reacts only to scroll-state changes, not to every scrolled pixel. lastFirstVisible
            // starts at 0 and is updated only when the row maps to an article, so rows without an
            // article leave the previous value in place.
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var lastFirstVisible = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val fragmentRecyclerView = this@RalraRoTextViewFragment.recyclerView
                    val lastFirstVisibleItemPosition = (fragmentRecyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val article = getArticleAtPosition(lastFirstVisibleItemPosition) ?: return

                    if (lastFirstVisible != lastFirstVisibleItemPosition) {
                        showPagePreview(lastFirstVisibleItemPosition - lastFirstVisible, article)
                        updateCurrentPosition(article)
                        lastFirstVisible = lastFirstVisibleItemPosition
                    }
                }
            })

            // Only the bottom padding is replaced; the other sides keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, view.context.resources.getDimensionPixelOffset(R.dimen.text_view_feed_padding_bottom))
        }
    }

    /**
     * Item view types 12 and 6 are counted as placeholders; any other type counts as real content.
     * An empty adapter returns true.
     */
    fun hasOnlyPlaceholders(): Boolean {
        var hasRealTextView = false
        for (i in 0 until adapter.itemCount) {
            if (!(adapter.getItemViewType(i) == 12 || adapter.getItemViewType(i) == 6)) {
                hasRealTextView = true
                break
            }
        }
        return !hasRealTextView
    }

    /**
     * firstTime controls the jump to the saved page. The reload path below passes false so that a
     * reload does not jump again.
     */
    fun onArticlesLoaded(firstTime: Boolean) {
        val hasOnlyPlaceholders = hasOnlyPlaceholders()

        requireView().findViewById<TextView>(R.id.tv_empty_data_placeholder).run {
            setText(R.string.newsfeed_recommended_card_halfempty)
            visibility = if (hasOnlyPlaceholders) View.VISIBLE else View.GONE
        }
        recyclerView?.visibility = if (hasOnlyPlaceholders) View.GONE else View.VISIBLE

        updateBottomState(hasOnlyPlaceholders)

        // issue.scale holds the page number to return to; the TOC listener sets it before it
        // scrolls.
        val currentArticle = articleSource.loadedArticles.find { it.page.number == articleSource.issue.scale }
        if (currentArticle != null && firstTime) {
            (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.positionOf(currentArticle), 0)
            showPagePreview(0, currentArticle)
            updateCurrentPosition(currentArticle)
        }

        // The reload flag is cleared before reloading so that the nested onArticlesLoaded(false)
        // call cannot start another reload. Lists with only placeholders never reload here.
        if (!hasOnlyPlaceholders) {
            val reload = articleSource.reload
            articleSource.reload = false
            if (reload) {
                reloadAdapter { onArticlesLoaded(false) }
            }
        }
    }

    /**
     * Brings the list in line with the reader after it moved: the articles load again and the
     * list returns to the issue's current page.
     */
    fun refresh() {
        // Passes true so that, once loaded, the list scrolls back to the page stored in
        // issue.scale.
        reloadAdapter { onArticlesLoaded(true) }
    }

    fun reloadAdapter(onComplete: Runnable) {
        // onLoaded is set before load starts so that the completion callback is in place when
        // loading finishes.
        adapter.reset()
        adapter.onLoaded = onComplete
        adapter.load(true)
        // The overlay and badge show loading while a translation is selected; otherwise they
        // return to idle.
        if (articleSource.selectedTranslation != null) {
            updateLoadingState(Resource.Loading(), null)
        } else {
            updateLoadingState(Resource.Idle(), null)
        }
    }

    fun showInfoDialog() {
        val translation = articleSource.selectedTranslation
        val sourceBlockInfo = articleSource.originalLanguage
        // When a translation other than the original is selected, the dialog gets an extra
        // language entry: the original's code, with its name followed by the "show original" text
        // in parentheses. Otherwise it gets null.
        val asp = if (translation != null && translation != sourceBlockInfo) {
            LanguageProvider.Language(
                sourceBlockInfo.code,
                getString(R.string.show_original)
                    .let { showOriginalText -> "${sourceBlockInfo.name} ($showOriginalText)" },
                arrayOf()
            )
        } else {
            null
        }

        InfoDialogBuilder(context, asp).apply {
            theme = R.style.Theme_Dravino_Info_Dialog_Alert
            entityId = textViewType
            issue = articleSource.issue
            // Any choice in the dialog opens the translation popup for the original language.
            listener = { showTranslationDialog(sourceBlockInfo) }
        }.show()
    }

    /**
     * Opens the translation popup at the badge for the issue's language and the given translation;
     * without one the popup offers only the auto-translation setting.
     */
    fun showTranslationDialog(language: LanguageProvider.Language?) {
        // The popup is built in a wrapper context carrying the app theme, whatever the fragment
        // context's own theme is.
        val popup = TranslationPopup(ContextThemeWrapper(context, R.style.Theme_Dravino))
        popup.bind(articleSource.originalLanguage, language, ViewType.TEXT_VIEW, AnalyticsTracker.OpenSource.DOWNLOADED_ISSUE, true, SettingsListener(this))
        popup.showAtBadge(translationBadge)
    }

    fun updateCurrentPosition(article: Article) {
        val issue = articleSource.issue
        // The date is formatted with the device's default locale.
        val issueDate = issue.getFormattedDate(resources.getString(R.string.date_format_1), Locale.getDefault())
        // With a layout, the label reads date · page text, filled with the article's page number
        // and the issue's page count; without one it shows the date alone.
        if (issue.layout != null) {
            val title = String.format("%s \u00B7 %s", issueDate, String.format(getString(R.string.title_page), article.page.number, issue.pageCount))
            toolbarCurrentPosition.text = title
        } else {
            toolbarCurrentPosition.text = issueDate
        }
        toolbarCurrentPosition.visibility = View.VISIBLE
    }

    /**
     * Callers pass hasOnlyPlaceholders as isToc. The badge is set to Success only when a
     * translation differs from the original and the list has real content; every other case sets
     * it to idle.
     */
    fun updateBottomState(isToc: Boolean) {
        val selectedTranslation = articleSource.selectedTranslation
        val selectedSourceBlockInfo = articleSource.originalLanguage
        if (selectedTranslation == selectedSourceBlockInfo) {
            updateLoadingState(Resource.Idle(), null)
        } else {
            if (selectedTranslation != null && !isToc) {
                updateLoadingState(Resource.Success(true, false), selectedTranslation)
            } else {
                updateLoadingState(Resource.Idle(), null)
            }
        }
    }

    override fun getReadingMode(): ReadingMode = textViewType


    /**
     * Bridges the translation and settings popups back to this fragment.
     */
    class SettingsListener(val fragment: RalraRoTextViewFragment) : TranslationPopup.PopupCallbacks {

        override fun onSettingsClick() {
            AppContainer.getExistingInstance().run {
                // Settings open through the main router found from the fragment's context.
                navigationController.openSettings(RouterHelper.getMainRouter(fragment.context))
            }
        }

        override fun onInfoClick() {
            fragment.showInfoDialog()
        }

        /** Declining the auto-translation prompt only closes the popup. */
        override fun onAccepted() {
        }

        /** The "translated into" row was tapped: the list goes back to the original text. */
        override fun onDismissed() {
            // Clears the translation, then refresh reloads the list and returns to the current
            // page.
            fragment.articleSource.setTranslationLanguage(null)
            fragment.refresh()
        }
    }

    /**
     * This class allows to navigate reader flow to an article by a page number
     */
    class PageSelectionListener(
        private val issue: Issue,
        private val fragment: RalraRoTextViewFragment
    ) : TocPopup.OnTocEntryListener {
        /**
         * scale is stored first so that any later first-time load also lands on this page.
         */
        override fun onTocEntryClick(page: Page) {
            issue.scale = page.number

            // move text view to beginning of selected page
            with(fragment.adapter.data) {
                // Finds the first titled header whose columns value equals the chosen page number,
                // or -1 if there is none.
                fun indexOfFirstArticle(): Int {
                    var index = -1
                    for (position in this.indices) {
                        val item = this[position]
                        if (item.block is TitledItem) {
                            val pageNumber = (item.block as TitledItem).columns
                            if (pageNumber == page.number) {
                                index = position
                                break
                            }
                        }
                    }
                    return index
                }
                val index = indexOfFirstArticle()

                with(fragment.recyclerView?.layoutManager as LinearLayoutManager) {
                    scrollToPositionWithOffset(index, 0)
                }
                // For -1, getArticleAtPosition returns null, so the preview and position label
                // keep their old values.
                fragment.getArticleAtPosition(index)?.run {
                    fragment.showPagePreview(0, this)
                    fragment.updateCurrentPosition(this)
                }
            }
        }
    }

    companion object {
        /** The class's static start value, read by its listeners when they are set up. */
        const val CLASS_INIT = 0

        /**
         * Looks up the catalog publication by the issue's cid; returns null when it is not in the
         * catalog.
         */
        @JvmStatic
        fun RalraRoTextViewFragment.findCatalogItem(): Publication2? {
            // Looks the issue up by its cid alone, passing null as the first argument.
            return AppContainer.getExistingInstance().catalogRepository.findPublication(null, articleSource.issue.cid)
        }
    }

    /**
     * Inflates without attaching to the container; the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.article_flow_text_view_fragment, container, false)
    }
}
