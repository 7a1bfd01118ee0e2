package com.evsanor.dravino.android.flow.base

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsTracker
import app.autotranslate.AutoTranslatePrompt
import app.di.appContainer
import app.events.ArticleEvent
import app.events.EventBus
import app.events.ToolbarItem
import app.flow.listeners.LayoutChangeListener
import app.fragments.BaseController
import app.reader.actions.ReadingMode
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.eldoradonewstimes.android.R
import app.issue.Article
import commenting.OnCommentListener
import dialogs.ReadingOptionsDialog
import flowmodel.FlowViewModel
import languages.LanguageCatalog
import listeners.FlowInternalListener
import social.gift.ArticleItem
import social.gift.ArticleMenuAction
import translation.Translations

/**
 * Router hosting the reading flow screens; keeps the reading state they share and takes the
 * flows' actions (their view model's internal listener).
 */
open class FlowRouterFragment : RouterFragment(), FlowInternalListener
{
    private val readingState = ReadingState()

    fun getReadingState(): ReadingState = readingState

    /** State shared by the flow fragments under this router (they read it from their parent). */
    val flowViewModel: FlowViewModel by viewModels()

    /** The reading mode the flows under this router show; None until a mode is switched to. */
    var currentMode: ReadingMode = ReadingMode.None
        private set

    /** The service the flows read from; the default service unless the host sets another. */
    @JvmField
    var service: Service? = null

    /** Told when the reader posts a comment from one of the flows. */
    private var commentListener: OnCommentListener? = null

    /** What the flows under this router have read. */
    class ReadingState
    {
        /** The article last scrolled to in the smart flow. */
        var lastViewedArticle: Article? = null
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        if (service == null) {
            service = appContainer().getServiceManager().default
        }
        flowViewModel.internalListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The flows lay their cards out in the router's area, so its size is kept up to date.
        view.addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    fun setListener(listener: OnCommentListener?)
    {
        commentListener = listener
    }

    /** Hands a comment posted from a flow to the listener and refreshes the article's views. */
    fun onComment(article: Article?, comment: ArticleMenuAction)
    {
        commentListener?.onComment(article, comment)
    }

    /**
     * A comment was posted on the article: it counts one more comment, and the views showing the
     * article are told to refresh.
     */
    fun addComment(article: Article?, comment: ArticleMenuAction)
    {
        if (article == null) return
        article.commentsCount++
        EventBus.instance.post(ArticleEvent(article))
    }

    /** Makes mode the current reading mode, then runs onSwitched. */
    fun switchMode(mode: ReadingMode, onSwitched: () -> Unit)
    {
        currentMode = mode
        onSwitched()
    }

    /**
     * Shows fragment on top of the flows in this router. The first one is the router's root, off
     * the back stack, so back from it leaves the router rather than emptying it.
     */
    fun pushFragment(fragment: BaseController)
    {
        if (!hasFragments()) {
            childFragmentManager.beginTransaction().add(containerId, fragment).commit()
            return
        }
        replaceFragment(fragment, null) { }
    }

    /**
     * Back pops what is open over the root; with only the pushed root left, back leaves this
     * router (the router that shows it pops it) unless the root takes it.
     */
    override fun handleBack(): Boolean =
        if (getBackStackSize() > 0) super.handleBack() else getTopBaseFragment()?.handleBack() == true

    /** Shows fragment on top of the flows, with block run on the transaction before commit. */
    fun openFragment(fragment: BaseController, tag: String?, block: (FragmentTransaction) -> Unit)
    {
        replaceFragment(fragment, tag, block)
    }

    /** True while anything (an article, a gallery...) is open over the flows. */
    fun hasOpenedContent(): Boolean = hasFragments()

    fun getChildFragments(): List<Fragment> = getFragments()

    fun getBackStackSize(): Int = if (isAdded) childFragmentManager.backStackEntryCount else 0

    fun registerLifecycleCallbacks(callbacks: FragmentManager.FragmentLifecycleCallbacks)
    {
        addBackStackListener(callbacks)
    }

    /**
     * Opens the article in the given reading mode; with a language, translated into it from the
     * article's own language. The router defaults to this one.
     */
    fun openArticle(router: RouterFragment?, article: Article, language: LanguageCatalog.Language?, mode: ReadingMode?)
    {
        val translation = language?.let { Translations.Translation(article.language, it.name2ISO) }
        appContainer().getNavigationController()
            .openArticle(router ?: this, translation, mode, false, false, article, null, null)
    }

    /**
     * Before a translated article is downloaded, offers to translate from original into
     * translation automatically; then runs onDownloaded whatever the answer.
     */
    fun downloadArticle(original: LanguageCatalog.Language, translation: LanguageCatalog.Language, onDownloaded: Runnable?)
    {
        val context = context ?: return
        AutoTranslatePrompt().showPrompt(context,
            AutoTranslatePrompt.LocalePair(original, translation),
            AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE,
            object : AutoTranslatePrompt.PromptListener {
                override fun onConfirm() {
                    onDownloaded?.run()
                }

                override fun onDecline() {
                    onDownloaded?.run()
                }
            })
    }

    /** The flow list shown on top of this router, if any. */
    private val topFlow: FlowFragment?
        get() = getTopBaseFragment() as? FlowFragment

    /** An article tapped in a flow opens over the flows, in the flows' reading mode. */
    override fun openArticle(article: Article) = openArticle(null, article, null, currentMode)

    override fun onArticleBookmark(article: Article) = openArticle(article)

    /** A section tapped in a flow opens its own section screen. */
    override fun onSectionSelected(homeFeedSection: HomeFeedSection)
    {
        appContainer().getNavigationController().openSection(routerFragment ?: this, homeFeedSection)
    }

    /** Listen: the reader's radio (the Radio toolbar action). */
    override fun onListen(fromToolbar: Boolean) = EventBus.instance.post(ToolbarItem(ToolbarItem.ReaderToolbarButton.Radio))

    /** Font size: the flows' text size dialog. */
    override fun onFontSize(fromToolbar: Boolean) = ReadingOptionsDialog(requireContext()).show()

    /** The issue's table of contents (the PageSlider toolbar action), dropped down from the router. */
    override fun openTableOfContents() = EventBus.instance.post(ToolbarItem(ToolbarItem.ReaderToolbarButton.PageSlider, view))

    /** Leaves the flows: this router is popped off the router that shows it. */
    override fun navigateBack() = appContainer().getNavigationController().navigateBack(routerFragment)

    /** Drops the top flow's translation and reloads it in its original language. */
    override fun showOriginal()
    {
        val flow = topFlow ?: return
        flow.adapter.dataProvider.setTranslationLanguage(null)
        flow.restorePositionAfter(Runnable { onTranslationApplied() })
    }

    /** The translation disclaimer, as an alert. */
    override fun showTranslationInfo(anchor: View)
    {
        appContainer().getCoreService().buildDefaultAlert(anchor.context, "", getString(R.string.translation_disclaimer)).show()
    }

    /** The top flow shows its translation disclaimer (with its show-original link) while translated. */
    override fun onTranslationApplied()
    {
        val flow = topFlow ?: return
        flow.translationDisclaimer.visibility = if (flow.translatedLanguageIso != null) VISIBLE else GONE
    }

    // The flows' other card actions change nothing on these screens.
    override fun onArticleDownload(article: Article) {}
    override fun onArticleMenu(article: Article, view: View?) {}
    override fun onArticleMoved(article: Article?, articleMenuAction: ArticleMenuAction?) {}
    override fun onArticleNoteAdded(article: Article?, str: String?) {}
    override fun onArticleRemoved(article: Article?) {}
    override fun onArticleShared(article: Article) {}
    override fun onDismiss() {}
    override fun onNewspaperSelected(newspaperInfo: NewspaperInfo) {}
    override fun onRefresh() {}
    override fun onSectionMenu(articleItem: ArticleItem?, view: View) {}
    override fun onSyncChanged(z: Boolean) {}

    companion object
    {
        /** Index given to the next flow fragment this router shows. */
        @JvmField
        var fragmentIndex = 0
    }
}
